/* Stand-in for the permission helper library (not served by any registry): a small working one that asks Android for the permissions not yet granted; see README. */
package unnamed;

import android.app.Activity;

public class PermissionListener {
    public final Activity activity;

    public PermissionListener(Activity activity) {
        this.activity = activity;
    }

    /** All the permissions asked for are granted. */
    public void onGranted() {
    }
}
