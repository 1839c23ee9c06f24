/*
 * Creates a Volley request queue for a context that sends its requests through HurlStack, which
 * uses HttpURLConnection.
 */
package unnamed;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

public class RequestHelper {
    public static RequestQueue newQueue(Context context) {
        return Volley.newRequestQueue(context, new HurlStack());
    }
}
