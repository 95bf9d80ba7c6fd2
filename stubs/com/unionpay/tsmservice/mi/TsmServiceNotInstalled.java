// Stand-in for UnionPay's TSM remote service (the TSM client app com.miui.tsmclient, with the phone's NFC
// secure element), which is not installed here. Every call answers "not installed": it returns
// TsmConstants.RESULT_FAILED and, where the call takes a TsmCallback, hands it a result Bundle with
// errorCode RESULT_FAILED and errorDesc NOT_INSTALLED.
package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.unionpay.tsmservice.mi.data.TsmConstants;
import com.unionpay.tsmservice.mi.request.AcquireSEAppListRequestParams;
import com.unionpay.tsmservice.mi.request.AddCardToVendorPayRequestParams;
import com.unionpay.tsmservice.mi.request.CancelPayRequestParams;
import com.unionpay.tsmservice.mi.request.CardListStatusChangedRequestParams;
import com.unionpay.tsmservice.mi.request.ClearEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetEncryptDataRequestParams;
import com.unionpay.tsmservice.mi.request.GetMessageDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.mi.request.GetTransactionDetailsRequestParams;
import com.unionpay.tsmservice.mi.request.GetVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.HideSafetyKeyboardRequestParams;
import com.unionpay.tsmservice.mi.request.InitRequestParams;
import com.unionpay.tsmservice.mi.request.OnlinePaymentVerifyRequestParams;
import com.unionpay.tsmservice.mi.request.PayResultNotifyRequestParams;
import com.unionpay.tsmservice.mi.request.PinRequestRequestParams;
import com.unionpay.tsmservice.mi.request.QueryVendorPayStatusRequestParams;
import com.unionpay.tsmservice.mi.request.SafetyKeyboardRequestParams;

public final class TsmServiceNotInstalled implements TsmServiceApi {

    public static final String NOT_INSTALLED = "TSM client " + TsmConstants.TSM_CLIENT_PACKAGE + " is not installed";

    private static int answer(TsmCallback callback) throws RemoteException {
        if (callback != null) {
            Bundle result = new Bundle();
            result.putString(TsmConstants.KEY_ERROR_CODE, String.valueOf(TsmConstants.RESULT_FAILED));
            result.putString(TsmConstants.KEY_ERROR_DESC, NOT_INSTALLED);
            callback.onResult(result);
        }
        return TsmConstants.RESULT_FAILED;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public int acquireSeAppList(AcquireSEAppListRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int addCardToVendorPay(AddCardToVendorPayRequestParams params, TsmCallback callback, ProgressCallback progressCallback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int cancelPay(CancelPayRequestParams params) throws RemoteException {
        return answer(null);
    }

    @Override
    public int clearEncryptData(ClearEncryptDataRequestParams params, int i) throws RemoteException {
        return answer(null);
    }

    @Override
    public int encryptData(EncryptDataRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int executeWithCallbacks(String name, String params, TsmCallback callback, ProgressCallback progressCallback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int executeWithList(String name, String[] items) throws RemoteException {
        return answer(null);
    }

    @Override
    public int getApiVersion() throws RemoteException {
        return answer(null);
    }

    @Override
    public int getEncryptData(GetEncryptDataRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int getMessageDetails(GetMessageDetailsRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int getSeId(GetSeIdRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int getStatus(int i) throws RemoteException {
        return answer(null);
    }

    @Override
    public int getStatusForItems(int i, String[] items) throws RemoteException {
        return answer(null);
    }

    @Override
    public int getTransactionDetails(GetTransactionDetailsRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int getVendorPayStatus(GetVendorPayStatusRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int requestVendorPayStatus(GetVendorPayStatusRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int hideSafetyKeyboard(HideSafetyKeyboardRequestParams params) throws RemoteException {
        return answer(null);
    }

    @Override
    public int init(InitRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int notifyCardListStatusChanged(CardListStatusChangedRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int notifyPayResult(PayResultNotifyRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int queryVendorPayStatus(QueryVendorPayStatusRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int requestPin(PinRequestRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }

    @Override
    public int showSafetyKeyboard(SafetyKeyboardRequestParams params) throws RemoteException {
        return answer(null);
    }

    @Override
    public int showSafetyKeyboardWithCallback(SafetyKeyboardRequestParams params, int i, TsmRemoteService remoteService, EventCallback eventCallback) throws RemoteException {
        return answer(null);
    }

    @Override
    public int verifyOnlinePayment(OnlinePaymentVerifyRequestParams params, TsmCallback callback) throws RemoteException {
        return answer(callback);
    }
}
