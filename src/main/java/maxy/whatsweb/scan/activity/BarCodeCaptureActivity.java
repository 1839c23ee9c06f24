/*
 * Capture screen that inherits all scanning behavior from CaptureActivity unchanged.
 */
package maxy.whatsweb.scan.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

public class BarCodeCaptureActivity extends CaptureActivity {

}
