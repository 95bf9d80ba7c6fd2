/*
 * Client-side binder proxy that sends progress updates to a remote ITsmProgressCallback.
 * onProgressUpdate writes the interface token and the integer into pooled Parcels, sends
 * transaction code 1, and rethrows any exception the remote wrote into the reply. When transact
 * returns false and ProgressCallbackStub has a default implementation, the update goes there
 * instead. Both Parcels are recycled in finally on every path.
 */
package com.unionpay.tsmservice.mi;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class ProgressCallbackProxy implements ProgressCallback {
    public static ProgressCallback defaultImpl;
    private IBinder remote;

    ProgressCallbackProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void onProgressUpdate(int i) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must match the descriptor the receiving stub checks, or the remote side
            // rejects the transaction.
            data.writeInterfaceToken("com.unionpay.tsmservice.mi.ITsmProgressCallback");
            data.writeInt(i);
            // If the remote side did not handle the call, hand it to the default implementation.
            if (this.remote.transact(1, data, reply, 0) || ProgressCallbackStub.getDefaultImpl() == null) {
                reply.readException();
                return;
            }
            ProgressCallbackStub.getDefaultImpl().onProgressUpdate(i);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
