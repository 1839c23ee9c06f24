/* Stand-in for the Play-store update checker (not served by any registry): it asks no store and reports no newer version; see README. */
package unnamed;

/** Hears the result of the update check; with no newer version there is nothing to prompt. */
public class ConfigCallback {
    public final ConfigLoader loader;
    public boolean updateAvailable;

    public ConfigCallback(ConfigLoader loader) {
        this.loader = loader;
    }

    public void onChecked(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }
}
