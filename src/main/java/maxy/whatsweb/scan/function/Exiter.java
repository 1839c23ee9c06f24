/*
 * Activity that finishes itself as soon as it is created, then terminates the whole process.
 */
package maxy.whatsweb.scan.function;

import android.app.Activity;
import android.os.Bundle;

public class Exiter extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        System.exit(0);
    }
}
