/*
 * Holds the status list's chosen category and reports whether the device has a connected network;
 * isConnected only forwards to isNetworkAvailable.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CategoryState {
    /** The category the status list screen shows, such as "English Status". */
    public static String selectedCategory;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void init(Context context) {
    }
}
