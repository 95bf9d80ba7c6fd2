/*
 * Holds a token and fetches the bank card details for it over RPC, exposing the result as
 * observable data. A caller sets token first and then calls queryBankCardInfo. A successful reply
 * is posted to bankCardInfo, and a failure is only logged.
 */
package com.didi.payment.sign.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.didi.payment.sign.server.SignService;
import com.didi.payment.sign.server.bean.BankCardInfo;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;

public class PaymentSettingViewModel extends AndroidViewModel {

    private String tag = "PaymentSettingViewModel";

    public MutableLiveData<BankCardInfo> bankCardInfo =new MutableLiveData<>();

    public MutableLiveData<String> token = new MutableLiveData<>();

    private SignService signService;

    public PaymentSettingViewModel(Application application) {
        super(application);
        RpcServiceFactory factory = new RpcServiceFactory(getApplication());
        // The service is built once in the constructor and reused by every query this view model
        // makes.
        signService = factory.create(SignService.class, "https://pay.example");
    }

    public void queryBankCardInfo() {

        String tokenVal = token.getValue();
        // A null or empty token skips the request entirely, and bankCardInfo keeps its previous
        // value.
        if(tokenVal == null || tokenVal.length() == 0){
            return;
        }

        HashMap<String,Object> args = new HashMap<>();
        args.put("token",tokenVal);
        args.put("appid","APP_ID_PLACEHOLDER");
        signService.queryBankCardInfo(args, new RpcService.Callback<BankCardInfo>() {
            @Override
            public void onSuccess(BankCardInfo result) {
                Log.d(tag,"onSuccess result:"+result.toString());
                // postValue may be called from any thread, so the callback can publish the result
                // no matter where it runs; observers receive it on the main thread.
                bankCardInfo.postValue(result);
            }

            @Override
            public void onFailure(IOException e) {
                // After a failure bankCardInfo is left unchanged, so observers get no signal of
                // the error.
                Log.e(tag,"onFailure result:"+e.getMessage());
            }
        });

    }

}
