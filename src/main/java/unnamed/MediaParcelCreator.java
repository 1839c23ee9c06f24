/*
 * Parcel creator that builds a zzmh from a parcel and allocates zzmh arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzmh;

public final class MediaParcelCreator implements Parcelable.Creator {

  @Override
public final Object createFromParcel(Parcel parcel) {
    return new zzmh(parcel);
  }

  @Override
public final Object[] newArray(int size) {
    // A negative size is clamped to zero, giving an empty array rather than an exception.
    return new zzmh[Math.max(size, 0)];
  }

}
