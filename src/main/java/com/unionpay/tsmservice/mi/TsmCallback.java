/*
 * Binder callback interface with two entry points: onResult receives a Bundle, and onStatus
 * receives a key string and a value string.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface TsmCallback extends IInterface {
    void onResult(Bundle bundle) throws RemoteException;

    void onStatus(String key, String value) throws RemoteException;
}
