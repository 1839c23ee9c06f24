/*
 * On a tap, checks connectivity through CategoryState. When online, it calls the activity's
 * receiver directly with a connectivity-change intent, as if the system had broadcast one;
 * otherwise it shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Toast;

import maxy.whatsweb.scan.activity.StartMainActivity;

/** The "no internet" dialog's retry: checks again and, once online, does the deferred setup. */
public class RetryListener implements View.OnClickListener {
    public final StartMainActivity activity;
    public final Context context;

    public RetryListener(StartMainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (CategoryState.isNetworkAvailable(context)) {
            // The receiver is called directly, so a retry runs the same setup path as a real
            // network change.
            activity.receiver.onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            Toast.makeText(context, "No Internet Connection Available", Toast.LENGTH_SHORT).show();
        }
    }
}
