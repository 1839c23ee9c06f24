package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.File;

/** The "Ok" of a viewer's delete dialog: deletes the shown file and closes the viewer. */
public class DeleteFileListener implements DialogInterface.OnClickListener {
    public Activity activity;
    public String path;

    public DeleteFileListener(Activity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new File(path).delete();
        activity.finish();
    }
}
