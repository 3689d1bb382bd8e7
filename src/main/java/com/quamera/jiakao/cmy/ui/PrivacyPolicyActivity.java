/*
 * Displays the bundled privacy_policy.html in a WebView, with a back button that closes the
 * screen.
 */
package com.quamera.jiakao.cmy.ui;

import android.os.Bundle;

import com.quamera.jiakao.cmy.base.BaseActivity;

import app.exam.ui.binding.WebPageBinding;

/**
 * Shows the privacy policy that ships in assets.
 */
public class PrivacyPolicyActivity extends BaseActivity {
    public WebPageBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imgBack.setOnClickListener(v -> finish());
        // The android_asset path reads from the app's own assets, so no network is needed.
        binding.webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
