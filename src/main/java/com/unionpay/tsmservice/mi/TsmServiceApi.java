/*
 * Declares the operations of the TSM service as a binder interface; every method returns an int
 * and can throw RemoteException when the binder call fails. Most methods take a typed
 * request-params object plus a TsmCallback, so replies can also arrive through that callback's
 * onResult or onStatus apart from the returned int. Some, such as cancelPay, hideSafetyKeyboard,
 * showSafetyKeyboard, getStatus and getApiVersion, take no callback at all. Callers needing
 * progress reports use the methods that accept a ProgressCallback, and
 * showSafetyKeyboardWithCallback takes an EventCallback instead.
 */
package com.unionpay.tsmservice.mi;

import android.os.IInterface;
import android.os.RemoteException;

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

public interface TsmServiceApi extends IInterface {
    int acquireSeAppList(AcquireSEAppListRequestParams acquireSEAppListRequestParams, TsmCallback tsmCallback) throws RemoteException;

    /**
     * Only this method and executeWithCallbacks also take a ProgressCallback, whose
     * onProgressUpdate can report an integer during the call.
     */
    int addCardToVendorPay(AddCardToVendorPayRequestParams addCardToVendorPayRequestParams, TsmCallback tsmCallback, ProgressCallback progressCallback) throws RemoteException;

    int cancelPay(CancelPayRequestParams cancelPayRequestParams) throws RemoteException;

    /**
     * Takes a plain int next to the params instead of a callback, so nothing is reported back
     * except the returned int.
     */
    int clearEncryptData(ClearEncryptDataRequestParams clearEncryptDataRequestParams, int i) throws RemoteException;

    int encryptData(EncryptDataRequestParams encryptDataRequestParams, TsmCallback tsmCallback) throws RemoteException;

    /**
     * Takes the operation name and its params as plain strings instead of a typed params object,
     * with both callback kinds.
     */
    int executeWithCallbacks(String name, String params, TsmCallback tsmCallback, ProgressCallback progressCallback) throws RemoteException;

    /**
     * Has no callback, so the returned int is the only reply.
     */
    int executeWithList(String name, String[] items) throws RemoteException;

    int getApiVersion() throws RemoteException;

    int getEncryptData(GetEncryptDataRequestParams getEncryptDataRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int getMessageDetails(GetMessageDetailsRequestParams getMessageDetailsRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int getSeId(GetSeIdRequestParams getSeIdRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int getStatus(int i) throws RemoteException;

    /**
     * Takes the same int argument as getStatus, plus a String array.
     */
    int getStatusForItems(int i, String[] items) throws RemoteException;

    int getTransactionDetails(GetTransactionDetailsRequestParams getTransactionDetailsRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int getVendorPayStatus(GetVendorPayStatusRequestParams getVendorPayStatusRequestParams, TsmCallback tsmCallback) throws RemoteException;

    /**
     * Shares GetVendorPayStatusRequestParams with getVendorPayStatus, so one request object can be
     * passed to either method.
     */
    int requestVendorPayStatus(GetVendorPayStatusRequestParams getVendorPayStatusRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int hideSafetyKeyboard(HideSafetyKeyboardRequestParams hideSafetyKeyboardRequestParams) throws RemoteException;

    int init(InitRequestParams initRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int notifyCardListStatusChanged(CardListStatusChangedRequestParams cardListStatusChangedRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int notifyPayResult(PayResultNotifyRequestParams payResultNotifyRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int queryVendorPayStatus(QueryVendorPayStatusRequestParams queryVendorPayStatusRequestParams, TsmCallback tsmCallback) throws RemoteException;

    int requestPin(PinRequestRequestParams pinRequestRequestParams, TsmCallback tsmCallback) throws RemoteException;

    /**
     * Takes only the params; showSafetyKeyboardWithCallback is the variant that can report back.
     */
    int showSafetyKeyboard(SafetyKeyboardRequestParams safetyKeyboardRequestParams) throws RemoteException;

    /**
     * Unlike showSafetyKeyboard, this variant also takes an int, a TsmRemoteService and an
     * EventCallback, and onEvent on that callback can receive events during the call.
     */
    int showSafetyKeyboardWithCallback(SafetyKeyboardRequestParams safetyKeyboardRequestParams, int i, TsmRemoteService tsmRemoteService, EventCallback eventCallback) throws RemoteException;

    int verifyOnlinePayment(OnlinePaymentVerifyRequestParams onlinePaymentVerifyRequestParams, TsmCallback tsmCallback) throws RemoteException;
}
