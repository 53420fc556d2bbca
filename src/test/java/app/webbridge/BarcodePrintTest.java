/*
 * Calls the bridge's barcode and printBTthermal methods against Robolectric's package manager,
 * Bluetooth adapter and device shadows. It then checks the script evaluated on the page, the
 * latest toast and the bytes written to the printer's socket.
 */
package app.webbridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.basscomp.gemini.MainActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import scanclient.ScannerClient;

/** The barcode scan and the Bluetooth print, through the bridge as MainActivity registers it. */
@RunWith(RobolectricTestRunner.class)
public class BarcodePrintTest {

    MainActivity app;
    SpeechBridge bridge;

    @Before
    public void start() {
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fetched under the name Android, so the test calls the same object the page scripts get.
        bridge = (SpeechBridge) shadowOf(MainActivity.webView).getJavascriptInterface("Android");
    }

    /**
     * Runs the main-looper tasks that the scan callbacks and showMessage post, then returns the
     * newest toast text.
     */
    String afterCallbacks() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void scansThroughPlayServices() {
        // ScannerClient hands back inView as the scanned code.
        ScannerClient.inView = "8991234567890";
        bridge.barcode("onCode");
        // With no Play services package installed, the scan stops at a toast mentioning an upgrade
        // and no script runs on the page.
        assertTrue(afterCallbacks().contains("upgrade"));
        assertNull(shadowOf(MainActivity.webView).getLastEvaluatedJavascript());

        // Installing com.google.android.gms with this versionCode lets the same call reach the
        // scanner, whose code reaches onCode as a quoted JavaScript string.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.versionCode = 221500000;
        shadowOf(app.getPackageManager()).installPackage(services);
        bridge.barcode("onCode");
        afterCallbacks();
        assertEquals("onCode(\"8991234567890\")", shadowOf(MainActivity.webView).getLastEvaluatedJavascript());

        // A null code cancels the scan: the cancel toast shows and the last script is still the
        // earlier onCode call, so onOther was never called.
        ScannerClient.inView = null;
        bridge.barcode("onOther");
        assertEquals("Pemindaian barcode dibatalkan", afterCallbacks());
        assertEquals("onCode(\"8991234567890\")", shadowOf(MainActivity.webView).getLastEvaluatedJavascript());
    }

    /**
     * A Robolectric device at the address with the given class, for setBondedDevices.
     */
    BluetoothDevice bonded(String address, int deviceClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setBluetoothClass(new BluetoothClass(deviceClass));
        return device;
    }

    @Test
    public void printsLogoAndTextOnTheBondedPrinter() throws Exception {
        // Without BLUETOOTH_CONNECT granted, printing only requests that permission.
        bridge.printBTthermal("Total 10.000");
        assertArrayEquals(new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(app).getLastRequestedPermission().requestedPermissions);

        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        // With a phone as the only bonded device, printing ends in the not-connected error toast.
        BluetoothDevice phone = bonded("00:11:22:33:44:01", BluetoothClass.Device.PHONE_SMART);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(phone)));
        bridge.printBTthermal("Total 10.000");
        assertEquals("ERROR : Printer tidak terhubung", afterCallbacks());

        // Bonded after the phone, the device with class 0x0680 is the one expected to receive the
        // print.
        BluetoothDevice printer = bonded("00:11:22:33:44:02", 0x0680);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(phone, printer)));
        bridge.printBTthermal("Total 10.000");
        // Robolectric gives every device one socket
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        // available() counts the bytes written so far, so readNBytes takes them all without
        // blocking.
        byte[] sent = sink.readNBytes(sink.available());
        // ESC @, then GS v 0 for the 64 x 32 logo: 8 bytes a row, 32 rows
        assertArrayEquals(new byte[]{0x1B, '@', 0x1D, 'v', '0', 0, 8, 0, 32, 0}, Arrays.copyOf(sent, 10));
        // row 10 of the logo: dark from x 8 to 55
        assertArrayEquals(new byte[]{0, -1, -1, -1, -1, -1, -1, 0}, Arrays.copyOfRange(sent, 10 + 80, 10 + 88));
        // After the 10 header bytes and the 256 logo bytes (8 a row times 32 rows), the text
        // follows with a newline added.
        assertEquals("Total 10.000\n", new String(sent, 10 + 256, sent.length - 266, StandardCharsets.ISO_8859_1));
    }

}
