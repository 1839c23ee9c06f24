package unnamed;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

/** The request for the "more apps" feed; its answer goes to the success or the error listener. */
public class ServiceRequest extends StringRequest {
    public ServiceRequest(Context context, int method, String url, ServiceSuccessListener listener,
            ServiceErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
