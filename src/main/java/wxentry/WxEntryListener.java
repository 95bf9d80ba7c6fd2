/*
 * Two callbacks that pass the WeChat SDK's request or response along with the Activity that
 * received it.
 */
package wxentry;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Told what WeChat sends back to the app's WeChat entry screen.
 */
public interface WxEntryListener {
    void onReq(BaseReq baseReq, Activity activity);

    void onResp(BaseResp baseResp, Activity activity);
}
