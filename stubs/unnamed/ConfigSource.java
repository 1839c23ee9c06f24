/* Stand-in for the Play-store update checker (not served by any registry): it asks no store and reports no newer version; see README. */
package unnamed;

public enum ConfigSource {
    GOOGLE_PLAY
}
