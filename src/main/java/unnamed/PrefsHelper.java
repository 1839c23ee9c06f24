package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The one app-wide store of small values, such as "mytime", the time of the last ad. */
public class PrefsHelper {
    public static final String FILE = "app_prefs";
    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int read(String key) {
        return getInt(key);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
