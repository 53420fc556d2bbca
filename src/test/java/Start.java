/*
 * Builds MainActivity, drains the main looper, then prints the WebView's last loaded URL and the
 * names of its JavaScript bridges. The bridge names are read from the shadow's private
 * javascriptInterfaces map by reflection.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.basscomp.gemini.MainActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app under Robolectric, the host here: mvn -B test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // idle() runs the main-looper tasks posted during setup before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("start page: " + shadowOf(MainActivity.webView).getLastLoadedUrl());
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(MainActivity.webView), "javascriptInterfaces");
        System.out.println("page scripts' bridge: " + bridges.keySet());
    }

}
