package app.listeners;

import com.ai.postermaker.activity.SplashActivity;
import com.android.volley.Request;

import java.util.HashMap;
import java.util.Map;

import network.ParamRequest;

/**
 * Sends this app's package name to the config server.
 */
public final class PackageInfoRequest extends ParamRequest {
    public final SplashActivity activity;

    /**
     * The server reply goes to SplashConfigListener and failures go to SplashErrorListener.
     */
    public PackageInfoRequest(SplashActivity activity,
                              SplashConfigListener listener, SplashErrorListener errorListener) {
        super(Request.Method.POST, "https://config.example/videoediting/videoeditorstudio.php", listener, errorListener);
        this.activity = activity;

    }

    /**
     * This method is used to get the parameters for the request.
     * @return The parameters for the request.
     */
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // The only parameter is this app's package name. It is read each time getParams runs.
        params.put("package", this.activity.getPackageName());

        return params;
    }
}
