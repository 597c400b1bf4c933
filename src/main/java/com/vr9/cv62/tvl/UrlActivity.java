/*
 * Opens a WebView with JavaScript turned on and loads the URL saved under "myUrl". The back button
 * closes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Shows the page stored under the "myUrl" preference.
 */
public class UrlActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_url;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        WebView webView = findViewById(R.id.webView);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // With no saved URL, the empty default is what gets loaded.
        webView.loadUrl(PreferenceUtil.getString("myUrl", ""));
        addClick(new int[]{R.id.iv_back}, view -> finish());
    }
}
