/*
 * Receives WeChat SDK callbacks in an invisible activity: onCreate builds the API object with the
 * configured app id and passes the launching intent to the SDK, which dispatches results to
 * onResp. onResp records an analytics event chosen by the response error code and then finishes;
 * onReq does nothing.
 */
package com.quamera.jiakao.cmy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.quamera.jiakao.cmy.util.AppConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI    wxApi  = null;
    /**
     * Set in onCreate and later used by onResp for analytics events, so onCreate must run first.
     */
    private  Context  appContext;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVisible(false);
        appContext = getApplicationContext();
        try{
            String appid = AppConfig.getValue(getApplicationContext(),"weixin_appid");
            // An absent or empty configured id falls back to a fixed literal, so createWXAPI
            // always receives a non-empty id.
            if (TextUtils.isEmpty(appid)){
                appid = "YOUR_WEIXIN_APP_ID";
            }
            wxApi = WXAPIFactory.createWXAPI(this,appid);
            wxApi.registerApp(appid);
            // The SDK reads this intent and calls back onResp or onReq on this activity.
            wxApi.handleIntent(this.getIntent(),this);
        }catch (Exception e){}

    }

    // Reports the share result to analytics, then closes.
    @Override
    public final void onResp(BaseResp baseResp) {
        switch(baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                MobclickAgent.onEvent(appContext, "weixin_share_succeed");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                MobclickAgent.onEvent(appContext, "weixin_share_canceled");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                MobclickAgent.onEvent(appContext, "weixin_share_denied");
                break;
            // Other error codes log no event but still reach finish below.
            default:
                break;

        }
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }



}
