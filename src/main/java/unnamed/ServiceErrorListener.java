/*
 * Handles a failed feed request by showing a short toast on PlayStoreActivity. The error is never
 * read, so ServiceSuccessListener can call this with null.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import maxy.whatsweb.scan.More.PlayStoreActivity;

/** Says the feed could not be loaded. */
public class ServiceErrorListener implements Response.ErrorListener {
    public final PlayStoreActivity activity;

    public ServiceErrorListener(PlayStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the apps", Toast.LENGTH_SHORT).show();
    }
}
