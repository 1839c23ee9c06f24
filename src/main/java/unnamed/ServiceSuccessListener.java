/*
 * Parses the response as a JSON object whose apps array holds one object per app. It appends a
 * StoreItem for each app to the shared AdState.storeItems, then asks the activity to set up its
 * views.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import maxy.whatsweb.scan.More.PlayStoreActivity;

/** Reads the feed's apps into AdState.storeItems and shows them. */
public class ServiceSuccessListener implements Response.Listener<String> {
    public final PlayStoreActivity activity;
    public final Context context;

    public ServiceSuccessListener(PlayStoreActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONObject(response).getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                StoreItem item = new StoreItem();
                // name and package must be present, or getString throws and the whole response is
                // treated as failed. icon and banner fall back to an empty string.
                item.name = app.getString("name");
                item.packageName = app.getString("package");
                item.icon = app.optString("icon");
                item.banner = app.optString("banner");
                AdState.storeItems.add(item);
            }
        } catch (JSONException e) {
            // Items appended before the bad entry stay in AdState.storeItems, and setupViews is
            // not called.
            new ServiceErrorListener(activity).onErrorResponse(null);
            return;
        }
        activity.setupViews();
    }
}
