/* Stand-in for the Play-store update checker (not served by any registry): it asks no store and reports no newer version; see README. */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

public class ConfigTask extends AsyncTask<Void, Void, Boolean> {
    public final ConfigCallback callback;

    public ConfigTask(Context context, Boolean showErrors, ConfigSource source, Object extra, ConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return false;
    }

    @Override
    protected void onPostExecute(Boolean updateAvailable) {
        callback.onChecked(updateAvailable);
    }
}
