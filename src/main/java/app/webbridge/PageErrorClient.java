/*
 * Watches the main WebView's page loads. When the main frame fails with a network-type error, it
 * replaces the page with a local waiting screen whose meta refresh retries the failed address.
 * Both onReceivedError overloads end in the integer-code version. That version builds the markup
 * from the escaped URL, the description and device details, and loads it with the app's asset
 * folder as its base. The other callbacks only log.
 */
package app.webbridge;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.basscomp.gemini.MainActivity;

public final class PageErrorClient extends WebViewClient {


    public final MainActivity activity;
    public PageErrorClient(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean shouldOverrideUrlLoading (WebView v, String s) {
        Log.d(">>>shouldOverrideUrl", s);
        // Returning false lets the WebView load every link itself, so navigation stays inside this
        // view.
        return false;
    }



    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError (WebView wv, int errCode, String descrip, String url) {

        Log.d(">>>onReceivedError", url + " >>> " + descrip);

        // Codes outside this list fall through with no action, leaving the page as the WebView
        // showed it.
        switch (errCode) {

            case ERROR_HOST_LOOKUP:
            case ERROR_UNSUPPORTED_AUTH_SCHEME:
            case ERROR_AUTHENTICATION:
            case ERROR_PROXY_AUTHENTICATION:
            case ERROR_CONNECT:
            case ERROR_IO:
            case ERROR_TIMEOUT:
            case ERROR_REDIRECT_LOOP:
            case ERROR_UNSUPPORTED_SCHEME:
            case ERROR_FAILED_SSL_HANDSHAKE:
            case ERROR_BAD_URL:
            case ERROR_FILE:
            case ERROR_FILE_NOT_FOUND:
            case ERROR_TOO_MANY_REQUESTS:

                Log.d(">>>gLoad", url + " >>> " +descrip);

                // The refresh waits 1 second when the error came with a description and 0 seconds
                // when it did not. With a timeout description, the meta content reads 1; url =
                // followed by the escaped address.
                String delay = "0";
                if (descrip != null) delay = "1";

                // escaped before being placed into the page markup
                String safeUrl = (url == null) ? null : TextUtils.htmlEncode(url);

                // If the retried load fails again with a listed code, this handler runs once more
                // and rebuilds the same page, so the retries can repeat until the address loads.
                String refresh = "<!DOCTYPE html><html lang='id-ID'>"
                                + "<head>"
                                + "    <meta charset='utf-8'>"
                                + "    <meta http-equiv='refresh' "
                                + "content='" + delay + "; "
                                + "url = " + safeUrl + "' />"
                                + "    <meta name='viewport' content='width=device-width, initial-scale=1'>"
                                + "    <link rel='stylesheet' href='gemini.12.css' id='gCSS'>"
                                + "    <style id='gTema'></style>"
                                + "<style id='gAnim'></style>"
                                + "    <script src='gemini.14.js'></script>"
                                + "</head> "
                                + "<body> <script>gTema()</script>"
                                + "<span id='gli'><br><br><br>"
                                + "    <div class='box'><h3>Tunggu sebentar...</h3><hr>"
                                + "Harap bersabar sedang "
                                + "    mengakses server<br>"
                                + "Jika terlalu lama mohon cek koneksi internet anda.<br>"
                                + "<br>"
                                + "Jika masih mengalami    "
                                + " masalah hubungi admin dengan memberikan info dibawah ini :<br>"
                                + ((descrip == null) ? "" : TextUtils.htmlEncode(descrip))
                                + "<br>OS Android " + android.os.Build.VERSION.RELEASE
                                + " SDK " + Build.VERSION.SDK_INT
                                + "<br>Perangkat " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + Build.HARDWARE
                                + "<br>com.example.haji_umroh 2025.5.1"
                                + "<br>Gemini**20250404"
                                + "    </div>"
                                + "    <div class='foot tile'>"
                                + "<a onclick='gTemaUI(this)'>Tema</a> | "
                                + "<a onclick='gAnimUI(this)'>Animasi</a> | "
                                + "<a onclick='gFontUI(this)'>Huruf</a>"
                                + "</div>"
                                + "</span>"
                                + "<script>gAnim()</script></body></html>";

                MainActivity.webView.loadDataWithBaseURL("file:///android_asset/", refresh,"text/html; charset=utf-8", "UTF-8", null);
                break;

        }
    }



    @Override
    public void onReceivedError (WebView wv, WebResourceRequest wr, WebResourceError wrerr) {
        // Routes the newer callback into the integer-code handler, so both paths build the same
        // page. A failed image, script or stylesheet of the page leaves the page as it is.
        if (wr.isForMainFrame()) this.onReceivedError(wv, wrerr.getErrorCode(),wrerr.getDescription().toString(),wr.getUrl().toString());
    }


    @Override
    public void onPageFinished (WebView v, String s) {
        // Only logs the finished address; no state changes here.
        Log.d(">>>onPageFinished", s);
    }



}
