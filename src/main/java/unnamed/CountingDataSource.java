/*
 * Passes every call to an upstream DataSource and adds up the bytes that read() returns. open()
 * also records the URI and response headers seen at open time.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** {@link DataSource} wrapper that can count how many bytes have been read from it. */
public final class CountingDataSource implements DataSource {

  public final DataSource upstream;

  /**
   * Never reset, including by open(), so the total covers every open and read cycle on this
   * instance.
   */
  public long bytesRead;
  public Uri openedUri;
  public Map<String, List<String>> responseHeaders;

  public CountingDataSource(DataSource upstream) {
    Objects.requireNonNull(upstream);
    this.upstream = upstream;
    // Placeholders until the first open() completes.
    openedUri = Uri.EMPTY;
    responseHeaders = Collections.emptyMap();
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
    upstream.addTransferListener(transferListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // Set to the requested URI and empty headers first, so these fields describe this request even
    // if the upstream open throws.
    openedUri = dataSpec.uri;
    responseHeaders = Collections.emptyMap();
    long result = upstream.open(dataSpec);
    // Replaced with what upstream reports after a successful open.
    openedUri = Objects.requireNonNull(getUri());
    responseHeaders = getResponseHeaders();
    return result;
  }

  @Override
  public void close() throws IOException {
    upstream.close();
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    int result = upstream.read(buffer, offset, readLength);
    // -1 marks end of input and is not counted; for example, reads of 100, 50, then -1 leave
    // bytesRead at 150.
    if (result != -1) {
      bytesRead += result;
    }
    return result;
  }
}
