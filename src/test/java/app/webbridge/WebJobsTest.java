/*
 * Starts MainActivity and checks, through Robolectric's WebView shadow, what its client, download
 * listener and Android bridge do. The tests cover the start page and settings, the retry page
 * built on failed loads, queued and refused downloads, and speaking, stopping and engine failure.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.basscomp.gemini.MainActivity;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The started app, its retry page, downloads and speech, through the WebView as MainActivity joins them. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * The & in the query checks that the retry page escapes it as &amp; in its refresh tag.
     */
    static final String URL = "http://localhost:8080/kasir?a=1&b=2";
    WebView web;
    WebViewClient client;
    SpeechBridge bridge;

    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        web = MainActivity.webView;
        client = shadowOf(web).getWebViewClient();
        bridge = (SpeechBridge) shadowOf(web).getJavascriptInterface("Android");
    }

    /**
     * The retry page is loaded with loadDataWithBaseURL, so this joins that call's base URL and
     * data, or gives null when there was none.
     */
    String page() {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        return page == null ? null : page.baseUrl + page.data;
    }

    @Test
    public void startsOnTheStartPageWithClientListenerAndBridge() {
        // The start page comes from R.string.start_url, which this build expects to be the local
        // server's root.
        assertEquals("http://localhost:8080/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(client instanceof PageErrorClient);
        assertTrue(shadowOf(web).getDownloadListener() instanceof DownloadStarter);
        assertTrue(bridge != null);
    }

    @Test
    public void failedLoadShowsRetryPage() {
        // Error -2 on the page's URL builds a retry page from assets that refreshes to that URL
        // after 1 second and shows the description and the OS.
        client.onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertTrue(page().startsWith("file:///android_asset/"));
        assertTrue(page().contains("content='1; url = http://localhost:8080/kasir?a=1&amp;b=2'"));
        assertTrue(page().contains("net::ERR_NAME_NOT_RESOLVED<br>OS Android"));
        assertTrue(page().contains("<script src='gemini.14.js'></script>"));
    }

    @Test
    public void retryPageRules() {
        // Traced cases: -1 gives no page, an error on a request that is not the main frame (an
        // image) gives none, -15 gives a page refreshing after 0 seconds, and a main-frame request
        // error gives the 1-second page with the error's description.
        client.onReceivedError(web, -1, "net::ERR_FAILED", URL);
        assertNull(page());
        WebResourceError refused = new WebResourceError() {
            @Override public int getErrorCode() { return -6; }
            @Override public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        };
        client.onReceivedError(web, request("http://localhost:8080/logo.png", false), refused);
        assertNull(page());
        // A null description still builds the page.
        client.onReceivedError(web, -15, null, URL);
        assertTrue(page().contains("content='0; url = "));
        client.onReceivedError(web, request(URL, true), refused);
        assertTrue(page().contains("content='1; url = http://localhost:8080/kasir?a=1&amp;b=2'"));
        assertTrue(page().contains("net::ERR_CONNECTION_REFUSED"));
    }

    /**
     * getUrl gives the parsed URL and every other method gives forMainFrame, so only getUrl and
     * boolean getters such as isForMainFrame may be called on this proxy; other return types would
     * fail with a ClassCastException.
     */
    WebResourceRequest request(String url, boolean forMainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : forMainFrame);
    }

    @Test
    public void downloadIsQueued() {
        // A http URL is queued once, saved under Download with the URL's file name, and a toast
        // says the download began.
        shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:8080/nota/123.pdf", "", null, "application/pdf", 10);
        DownloadManager dm = web.getContext().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(0);
        assertEquals("http://localhost:8080/nota/123.pdf", shadowOf(request).getUri().toString());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/123.pdf"));
        assertEquals("Mengunduh file ...", ShadowToast.getTextOfLatestToast());
        // A blob: URL is refused: the request count stays at 1 and a toast says the file can't be
        // downloaded.
        shadowOf(web).getDownloadListener().onDownloadStart("blob:http://localhost:8080/5f1e", "", null, "application/pdf", 10);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals("File ini tidak dapat diunduh", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speaksAndStops() {
        // Registers id-ID as available so the language is accepted; nothing is spoken until onInit
        // reports SUCCESS, which the test calls by hand.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("id-ID"));
        bridge.speak("Selamat datang", "id-ID");
        TextToSpeech tts = bridge.tts;
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Selamat datang", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.forLanguageTag("id-ID"), shadowOf(tts).getCurrentLanguage());
        bridge.speakStop();
        assertTrue(shadowOf(tts).isStopped());

        // xx-YY is not registered, so after init nothing is spoken and a toast says the device
        // can't speak this language.
        bridge.speak("Hello", "xx-YY");
        shadowOf(bridge.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertNull(shadowOf(bridge.tts).getLastSpokenText());
        assertEquals("Perangkat anda tidak dapat berbicara dengan bahasa ini", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTextStopsAndFailedEngineTells() {
        // Each speak with text makes a new engine and shuts the previous one down, while empty
        // text only stops the current engine and keeps it.
        bridge.speak("Satu", "");
        TextToSpeech first = bridge.tts;
        bridge.speak("Dua", "");
        assertNotSame(first, bridge.tts);
        assertTrue(shadowOf(first).isShutdown());
        TextToSpeech second = bridge.tts;
        bridge.speak("", "");
        assertSame(second, bridge.tts);
        assertTrue(shadowOf(second).isStopped());
        assertFalse(shadowOf(second).isShutdown());
        // An init ERROR speaks nothing and shows the can't-speak toast.
        shadowOf(second).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertNull(shadowOf(second).getLastSpokenText());
        assertEquals("Perangkat anda tidak dapat berbicara", ShadowToast.getTextOfLatestToast());
    }

}
