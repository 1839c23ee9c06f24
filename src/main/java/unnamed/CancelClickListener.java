package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** The "Cancel" of a viewer's delete dialog: closes the dialog and keeps the file. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
