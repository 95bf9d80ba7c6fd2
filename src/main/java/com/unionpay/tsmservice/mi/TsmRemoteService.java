/*
 * Binder interface taking an int mode and a float x/y offset, plus start, stop and dismiss calls;
 * each may throw RemoteException.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

public interface TsmRemoteService extends IInterface
{
    void setMode(int mode) throws RemoteException;

    void setOffset(float offsetX, float offsetY) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void dismiss() throws RemoteException;
}
