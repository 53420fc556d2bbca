package com.basscomp.gemini;

import app.webbridge.DownloadStarter;
import app.webbridge.PageErrorClient;
import app.webbridge.SpeechBridge;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * The start: shows the start page in a WebView with the retry client, the download listener and
 * the page scripts' bridge.
 */
public final class MainActivity extends Activity {


    public static MainActivity instance;
    public static Activity activity;
    public static WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        activity = this;
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageErrorClient(this));
        webView.setDownloadListener(new DownloadStarter(this));
        webView.addJavascriptInterface(new SpeechBridge(), "Android");
        setContentView(webView);
        webView.loadUrl(getString(R.string.start_url));
    }


    /**
     * Shows a toast on the UI thread; bridge methods call it from a WebView background thread.
     */
    public static void showMessage(String message) {
        instance.runOnUiThread(() -> Toast.makeText(instance, message, Toast.LENGTH_LONG).show());
    }


}
