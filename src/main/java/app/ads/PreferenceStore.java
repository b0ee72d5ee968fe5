/*
 * Wraps the app's default SharedPreferences and reads string values, returning an empty string for
 * a key with no stored value.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final String getPref(String key) {
        return this.prefs.getString(key, "");
    }

}
