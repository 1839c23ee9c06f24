/*
 * Holds a fixed-size slot array, read and write indices and a pending element. A negative capacity
 * throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzht;

public final class ElementRingBuffer {
    public zzht pending;
    public final BufferSlot[] slots;
    public int readIndex;
    public int writeIndex;

    public ElementRingBuffer(int capacity) {
        slots = new BufferSlot[capacity];
        writeIndex = 0;
    }
}
