/*
 * Binder interface whose onEvent receives an event string, data string, integer and Bundle.
 */
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface EventCallback extends IInterface {
    void onEvent(String event, String data, int i, Bundle bundle) throws RemoteException;
}
