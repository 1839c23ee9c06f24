/* Stand-in for the Play-store update checker (not served by any registry): it asks no store and reports no newer version; see README. */
package unnamed;

import android.content.Context;

public class ConfigLoader {
    public final Context context;
    public LogoListener logoListener;
    public ConfigTask configTask;

    public ConfigLoader(Context context) {
        this.context = context;
    }
}
