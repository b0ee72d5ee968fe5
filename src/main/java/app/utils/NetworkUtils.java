package app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ai.postermaker.MyApplicationClass;

public final class NetworkUtils {

    /** Whether the device has a connected network, as the splash screen checks it. */
    public static boolean isConnected() {
        ConnectivityManager con = (ConnectivityManager) MyApplicationClass.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = con.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
