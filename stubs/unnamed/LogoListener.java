/* Stand-in for the Play-store update checker (not served by any registry): it asks no store and reports no newer version; see README. */
package unnamed;

import android.app.Activity;

/** The icon an update prompt would show. */
public class LogoListener {
    public final Activity activity;
    public final int iconId;

    public LogoListener(Activity activity, int iconId) {
        this.activity = activity;
        this.iconId = iconId;
    }
}
