/*
 * FileCache that ignores every event and returns null for every cache file lookup.
 */
package unnamed;

import java.io.File;

public class NoOpCacheListener implements FileCache {

  @Override
  public void onEvent(CacheKey dataSpec, FileCache.EntryWriter bytesCached) {
    // do nothing.
  }

  @Override
  public File getCacheFile(CacheKey dataSpec) {
    return null;
  }

}
