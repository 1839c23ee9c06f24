package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Timer;

public class AppUtils {

    /**
     * Puts the list as its toString() and the position as an int, the way the display screens
     * read them back.
     */
    public static void putListAndPosition(ArrayList<String> list, Intent intent, String listKey,
            String positionKey, int position) {
        intent.putExtra(listKey, String.valueOf(list));
        intent.putExtra(positionKey, position);
    }

    /** Starts the interstitial flow and hands back a timer for the caller to poll its flags. */
    public static Timer startAdTimer(Activity activity) {
        InterstitialAdHelper.show(activity);
        return new Timer();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /** Logs the flag under the tag. */
    public static void logFlag(StringBuilder builder, boolean flag, String tag) {
        Log.d(tag, builder.append(flag).toString());
    }

    public static void putExtras(ArrayList<String> l, Intent i, String k, String p, int pos) { putListAndPosition(l, i, k, p, pos); }
    public static void putListExtras(ArrayList<String> l, Intent i, String k, String p, int pos) { putListAndPosition(l, i, k, p, pos); }
    public static void putShayariExtras(ArrayList<String> l, Intent i, String k, String p, int pos) { putListAndPosition(l, i, k, p, pos); }

    public static StringBuilder newLogBuilder(String text) { return newBuilder(text); }
    public static StringBuilder text(String text) { return newBuilder(text); }

    public static void appendAll(StringBuilder b, boolean flag, String tag) { logFlag(b, flag, tag); }
}
