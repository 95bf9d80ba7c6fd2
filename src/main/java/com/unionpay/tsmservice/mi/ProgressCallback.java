/*
 * A single Binder method that carries an int progress value; it may throw RemoteException when the
 * other process cannot be reached.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface (com.unionpay.tsmservice.mi.ITsmProgressCallback) through which the TSM service
 * reports the progress of a long call such as addCardToVendorPay.
 */
public interface ProgressCallback extends IInterface {
    void onProgressUpdate(int progress) throws RemoteException;
}
