/*
 * Subclasses implement onProgressUpdate. The constructor registers the stub under DESCRIPTOR,
 * asInterface looks that descriptor up to choose between the local object and a proxy, and
 * onTransact unpacks incoming calls by code.
 */
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Local side of ProgressCallback: a Binder that takes transaction 1 (the progress value) and hands
 * it to onProgressUpdate. asInterface gives the remote side as a ProgressCallbackProxy.
 */
public abstract class ProgressCallbackStub extends Binder implements ProgressCallback {

    /**
     * Must equal the interface token the caller writes, or enforceInterface rejects the call.
     */
    static final String DESCRIPTOR = "com.unionpay.tsmservice.mi.ITsmProgressCallback";

    /**
     * Equals IBinder.FIRST_CALL_TRANSACTION; the proxy must send the same number.
     */
    static final int TRANSACTION_ON_PROGRESS_UPDATE = 1;

    public ProgressCallbackStub() {
        // Attaching lets queryLocalInterface return this object within its own process, so
        // asInterface skips the proxy there.
        attachInterface(this, DESCRIPTOR);
    }

    /** The callback behind the binder: the local one in this process, else a proxy to the remote one. */
    public static ProgressCallback asInterface(IBinder binder) {
        if (binder == null) {
            // A null binder gives a null callback.
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ProgressCallback) {
            return (ProgressCallback) local;
        }
        return new ProgressCallbackProxy(binder);
    }

    /** The implementation the proxy hands a call to when the remote side did not take it. */
    public static ProgressCallback getDefaultImpl() {
        return ProgressCallbackProxy.defaultImpl;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // INTERFACE_TRANSACTION asks which interface this binder is, and the answer is the
        // descriptor.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        if (code == TRANSACTION_ON_PROGRESS_UPDATE) {
            // Throws SecurityException if the token in data is not DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            onProgressUpdate(data.readInt());
            // Writes the no-exception header that the caller's readException expects; no result
            // follows.
            reply.writeNoException();
            return true;
        }
        // Other codes go to Binder, which handles system codes such as dump and returns false for
        // unknown ones.
        return super.onTransact(code, data, reply, flags);
    }
}
