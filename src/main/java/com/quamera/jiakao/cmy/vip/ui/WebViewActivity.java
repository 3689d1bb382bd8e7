/*
 * Shows the VIP service agreement in a WebView. onCreate sets UTF-8 as the default text encoding
 * before loadAgreement loads the page from its fixed online address.
 */
package com.quamera.jiakao.cmy.vip.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.quamera.jiakao.cmy.R;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_web_view);
        webView = findViewById(R.id.web_view_contract);
        WebSettings webSettings = webView.getSettings();
        // Pages that declare no charset are decoded as UTF-8 rather than the WebView's default
        // encoding.
        webSettings.setDefaultTextEncodingName("utf-8");
        loadAgreement();
    }

    /**
     * 加载 VIP 服务协议的线上地址
     */
    public final void loadAgreement() {
        webView.loadUrl("https://storage.example/user_agreement/shouzhang/vip_contract.html");
    }
}
