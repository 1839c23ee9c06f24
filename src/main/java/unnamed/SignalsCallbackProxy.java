/*
 * Client-side Binder proxy that writes each callback's argument into a parcel and sends it under a
 * fixed transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzvh;

public final class SignalsCallbackProxy extends BinderProxyBase implements SignalsCallback {

  public SignalsCallbackProxy(IBinder binder) {
    // This descriptor must match the one the remote implementation checks, or its transactions are
    // rejected.
    super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
  }

  @Override
  public final void onSignalsReady(zzvh signalsInfo) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, signalsInfo);
    // Codes 3, 2 and 1 identify signals ready, failure and request started, and must match the
    // receiving stub.
    sendTransaction(3, parcel);
  }

  @Override
  public final void onFailure(String error) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(error);
    sendTransaction(2, parcel);
  }

  @Override
  public final void onSignalsRequestStarted(String signals) throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(signals);
    sendTransaction(1, parcel);
  }

}
