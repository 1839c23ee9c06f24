package unnamed;

import android.os.Handler;

/**
 * Provides estimates of the currently available bandwidth.
 */
public interface BandwidthMeter {

  /** A listener for bandwidth samples. */
  interface EventListener {

    /**
     * Called when a sample of the available bandwidth was generated.
     *
     * @param totalLoadTimeMs The time taken to transfer the bytes used to compute the sample.
     * @param totalBytesTransferred The total number of bytes transferred.
     * @param bitrateEstimate An estimate of the bandwidth being used.
     */
    void onBandwidthSample(int totalLoadTimeMs, long totalBytesTransferred, long bitrateEstimate);
  }

  /**
   * Returns the estimated bitrate.
   */
  long getBitrateEstimate();

  /**
   * Returns the {@link TransferListener} to which transfers are reported.
   */
  TransferListener getTransferListener();

  /**
   * Adds an event listener for bandwidth samples.
   *
   * @param eventHandler A handler for events.
   * @param eventListener A listener of events.
   */
  void addEventListener(Handler eventHandler, EventListener eventListener);

  /**
   * Removes an event listener
   *
   * @param eventListener The listener to be removed.
   */
  void removeEventListener(EventListener eventListener);
}
