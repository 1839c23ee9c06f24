/* Stand-in for the permission helper library (not served by any registry): a small working one that asks Android for the permissions not yet granted; see README. */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionHelper {
    public static final int REQUEST_CODE = 6739;

    public static class Builder {
        public String title;
        public String message;
    }

    /** Tells the listener when all are granted, else asks Android for those that are not. */
    public static void request(Context context, String[] permissions, String rationale, Builder options,
            PermissionListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions((Activity) context, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
