package unnamed;

import android.app.Activity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings of one barcode scan request: the screen that asks, the capture screen, the
 * barcode formats (null: all), the extras for the capture screen and the request code.
 * ScanMainActivity builds the scan intent from them.
 */
public class ScanIntentIntegrator {
    public final Activity activity;
    public final Map<String, Object> extras = new HashMap<>();
    public Collection<String> formats;
    public Class<?> captureActivity;
    public int requestCode;

    public ScanIntentIntegrator(Activity activity) {
        this.activity = activity;
    }
}
