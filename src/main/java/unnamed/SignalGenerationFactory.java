/*
 * Produces an AdRequestInfo on each call, using the current ad size from its provider and an
 * application ID read through zzj.zzzr().
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbar;

import org.json.JSONObject;

public final class SignalGenerationFactory implements InstanceProvider {
    public final Provider<zzbar> adSizeProvider;

    public SignalGenerationFactory(Provider<zzbar> adSizeProvider, Provider<String> androidApplicationInfoProvider) {
        this.adSizeProvider = adSizeProvider;
    }

    @Override
    public final Object get() {
        zzbar adSize = adSizeProvider.get();
        // Runs before the ID lookup below; the order of these two calls is kept.
        zzr.zzkv();
        String applicationId = zzj.zzzr();
        JSONObject jSONObject = new JSONObject();
        // Type is fixed to "native", with an empty JSON object and the flag set to true.
        return new AdRequestInfo(applicationId, adSize, "native", jSONObject, true);
    }
}
