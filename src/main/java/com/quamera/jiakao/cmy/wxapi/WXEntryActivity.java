package com.quamera.jiakao.cmy.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.d;
import com.tencent.mm.sdk.openapi.i;
import com.umeng.a.a_2;
import com.quamera.jiakao.cmy.util.AppConfig;

public class WXEntryActivity extends Activity implements com.tencent.mm.sdk.openapi.e {
    private d         wxApi  = null;
    private  Context  appContext;
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity shows nothing; it only handles the incoming intent and finishes after a
        // result.
        setVisible(false);
        appContext = getApplicationContext();
        try{
            String appid = AppConfig.getValue(getApplicationContext(),"weixin_appid");
            // TextUtils.isEmpty covers both null and "", so a missing config entry also takes the
            // fixed id.
            if (TextUtils.isEmpty(appid)){
                appid = "YOUR_WEIXIN_APP_ID";
            }
            wxApi = i.a(this,appid);
            wxApi.a(appid);
            wxApi.a(this.getIntent(),this);
        }catch (Exception e){}

    }

    // Reports the share result to analytics, then closes.
    @Override
    public final void a(b baseResp) {
        switch(baseResp.a){
            case 0:
                a_2.a(appContext, "weixin_share_succeed");
                break;
            case -2:
                a_2.a(appContext, "weixin_share_canceled");
                break;
            case -4:
                a_2.a(appContext, "weixin_share_denied");
                break;
            // Other codes send no analytics event but still reach finish below.
            default:
                break;

        }
        this.finish();
    }



}
