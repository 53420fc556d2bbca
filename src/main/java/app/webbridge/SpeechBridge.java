/*
 * Exposes methods to page JavaScript through @JavascriptInterface for speech output, a code
 * scanner and printing to a paired Bluetooth thermal printer. speak and speakStop share the tts
 * field; each speak call that does not just stop builds a new engine, whose SpeechInitListener
 * sets the language and speaks once the engine is ready. barcode checks the installed Google Play
 * services version and module availability, then starts the scanner and routes its outcome to a
 * ResultHandler built from the page's cb string. printBTthermal requests any missing Bluetooth
 * permission, picks bonded imaging devices, connects to the first one that accepts and prints a
 * logo followed by the text.
 */
package app.webbridge;

import apicall.CallBuilder;

import apiclient.ModuleApi;

import barcode.ResultHandler;

import continuation.TaskContinuation;

import moduleinstall.ModuleCall;
import moduleinstall.ModuleClient;
import moduleinstall.ModuleRequest;

import moduleresult.ModuleAvailability;

import scanclient.ScannerApis;
import scanclient.ScannerClient;

import scanfeatures.ScanFeatures;

import scanoptions.ScanOptions;

import tasks.ListenerQueue;
import tasks.ResultTask;
import tasks.TaskCallback;

import ui.ScanListener;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.basscomp.gemini.MainActivity;
import com.basscomp.gemini.R;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.common.MlKitException;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.Executor;

public final class SpeechBridge {



    /**
     * The single engine used by speak and speakStop. It is null until the first speak call.
     */
    public TextToSpeech tts;
    
    
    
    @JavascriptInterface
    @SuppressWarnings("deprecation")
    public void speak(String str, String lang) {
        Log.d(">>>speak", lang + ":" + str);
        // An empty string with an existing engine only stops speech. Otherwise the old engine is
        // shut down and a fresh one is built, which speaks once it is ready.
        if (tts != null) {
            tts.stop();
            if (str.isEmpty()) { return; }
            tts.shutdown();
        }
        // With no engine yet, even an empty string builds one. Language and text travel in the
        // listener because the engine can speak only after its init callback.
        tts = new TextToSpeech(MainActivity.instance, new SpeechInitListener(this, lang, str));
    }
    
    
    
    @JavascriptInterface
    public void speakStop() {
        Log.d(">>>speakStop", "");
        // Unlike speak, this keeps the engine alive for reuse.
        if (tts != null) {
            tts.stop();
        }
    }



    @JavascriptInterface
    public void barcode(String cb) {

        MainActivity.showMessage("Memulai mesin barcode");
        ScanOptions options = new ScanOptions(0);
        MainActivity activity = MainActivity.instance;
        ScannerClient scanner = new ScannerClient(activity, options);
        Context context = scanner.context;

        // installed Google Play services version, 0 when they are missing
        int servicesVersion;
        // Reads the installed versionCode of the com.google.android.gms package; a missing package
        // counts as version 0, so it takes the failure branch below.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            servicesVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            Log.w("GooglePlayServicesUtil", "Google Play services is missing.");
            servicesVersion = 0;
        }

        ResultTask task;
        // Below this version the task is failed at once with code 207 and the event is logged. The
        // failure then reaches the same listeners attached at the end, so the page side follows
        // one path either way.
        if (servicesVersion < 221500000) {
            scanner.logEvent(207, SystemClock.elapsedRealtime(), System.currentTimeMillis());
            MlKitException error = new MlKitException("Code scanner module is not supported on current Google Play Services version, please upgrade.",
                    207);
            task = new ResultTask();
            task.setFailure(error);
        } else {
            ModuleClient client = new ModuleClient(context, ModuleClient.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
            ModuleApi[] apis = {ScannerApis.MODULE};
            Preconditions.checkNotNull(apis[0], "Requested API must not be null.");
            ModuleRequest request = ModuleRequest.of(Arrays.asList(apis), false);
            ResultTask availability;
            // An empty API list skips the remote call and yields an availability task that is
            // already complete with a ready response.
            if (request.apis.isEmpty()) {
                ModuleAvailability response = new ModuleAvailability(0, true);
                availability = new ResultTask();
                availability.setResult(response);
            } else {
                // Otherwise a remote call is assembled with the barcode feature, a method key and
                // auto-resolve off, and executed through the module client.
                CallBuilder builder = new CallBuilder();
                builder.features = new Feature[]{ScanFeatures.BARCODE};
                builder.methodKey = 27301;
                builder.autoResolve = false;
                builder.call = new ModuleCall(client, request, 1);
                availability = client.execute(0, builder.build());
            }
            // continues with the scanner once the availability check completes
            TaskContinuation startScan = new TaskContinuation(12, scanner);
            // task is completed by the TaskCallback that runs startScan on the main thread once
            // availability finishes, so the scanner starts only after the check.
            task = new ResultTask();
            availability.listeners.add(new TaskCallback(TaskExecutors.MAIN_THREAD, startScan, task));
            availability.flush();
        }

        // Three listeners go on the same task: the result handler for cb, then cancel and failure
        // handlers. The casts pick which TaskCallback constructor, and so which listener role,
        // each ScanListener gets. Each add is followed by a flush.
        Executor mainThread = TaskExecutors.MAIN_THREAD;
        TaskCallback resultCallback = new TaskCallback(mainThread, new ResultHandler(cb));
        ListenerQueue listeners = task.listeners;
        listeners.add(resultCallback);
        task.flush();
        listeners.add(new TaskCallback(mainThread, (OnCanceledListener) new ScanListener(7)));
        task.flush();
        listeners.add(new TaskCallback(mainThread, (OnFailureListener) new ScanListener(8)));
        task.flush();

    }



    @JavascriptInterface
    public void printBTthermal(String text) {
        // A null text does nothing.
        if (text != null) {
            Log.d(">>>printBTthermal", text);
            // Below Android 12 (S) the checks cover BLUETOOTH and BLUETOOTH_ADMIN; from S on they
            // cover BLUETOOTH_CONNECT and BLUETOOTH_SCAN. Each missing permission triggers a
            // request with code 1 and a return, so the page must call again once it is granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.instance, "android.permission.BLUETOOTH") != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.activity,new String[]{"android.permission.BLUETOOTH"},1);
                return;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S &&
                androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.instance, "android.permission.BLUETOOTH_ADMIN") != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.activity,new String[]{"android.permission.BLUETOOTH_ADMIN"},1);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.instance, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.activity,new String[]{"android.permission.BLUETOOTH_CONNECT"},1);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                androidx.core.content.ContextCompat.checkSelfPermission(MainActivity.instance, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(MainActivity.activity,new String[]{"android.permission.BLUETOOTH_SCAN"},1);
                return;
            }

            // btDevices stays null when there is no adapter or the adapter is off, and becomes an
            // empty array when nothing is bonded.
            BluetoothAdapter btA = BluetoothAdapter.getDefaultAdapter();
            btprinter.PrinterConnection[] btDevices = null;
            if (btA != null) {
                if (btA.isEnabled()) {
                    Set<BluetoothDevice> devSet = btA.getBondedDevices();
                    btDevices = new btprinter.PrinterConnection[devSet.size()];
                    if (devSet.size() > 0) {
                        int index = 0;
                        for (BluetoothDevice bt : devSet) {
                            btDevices[index] = new btprinter.PrinterConnection(bt);
                            index++;
                        }
                    }
                }
            }
            btprinter.PrinterConnection[] pairedDev = btDevices;
            // Keeps only devices whose major class is imaging and whose device class is the
            // printer value or the bare imaging class. arrDev has room for every bonded device and
            // is then trimmed to foundDev; for example, 3 bonded devices with 1 printer give a
            // pairedDev of length 1.
            if (btDevices != null) {
                int foundDev = 0;
                btprinter.PrinterConnection[] arrDev = new btprinter.PrinterConnection[btDevices.length];
                for (btprinter.PrinterConnection bt : btDevices) {
                    BluetoothDevice btInfo = bt.device;
                    int major = btInfo.getBluetoothClass().getMajorDeviceClass();
                    int deviceClass = btInfo.getBluetoothClass().getDeviceClass();
                    if (major == BluetoothClass.Device.Major.IMAGING) {
                        if ((deviceClass == 0x0680 /* imaging, printer */)
                                || (deviceClass == BluetoothClass.Device.Major.IMAGING)) {
                            arrDev[foundDev] = new btprinter.PrinterConnection(btInfo);
                            foundDev++;
                        }
                    }
                }
                pairedDev = new btprinter.PrinterConnection[foundDev];
                System.arraycopy(arrDev, 0, pairedDev, 0, foundDev);
            }
            btprinter.PrinterConnection printer = null;
            if (pairedDev != null && pairedDev.length > 0) {
                // Tries the candidates in the set's iteration order, and the first connect that
                // doesn't throw wins. A failed device is logged and the next one is tried; if all
                // fail, printer stays null.
                for (btprinter.PrinterConnection device : pairedDev) {
                    try {
                        device.connect();
                        printer = device;
                        break;
                    } catch (printerror.ConnectionException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (printer != null) {
                thermal.ThermalPrinter escpos;
                try {
                    // A connection failure while building the printer shows the message and is
                    // then rethrown unchecked, ending the call.
                    escpos = new thermal.ThermalPrinter(printer);
                } catch (printerror.ConnectionException ex) {
                    MainActivity.showMessage("ERROR : " + ex);
                    throw new RuntimeException(ex);
                }
                try {
                    // The printer drawable is loaded at default density and encoded for this
                    // printer, then wrapped in img tags on its own line ahead of the page's text.
                    final String imgEsc =imaging.PrinterImages.encode(escpos,MainActivity.instance.getResources().getDrawableForDensity(R.drawable.printer, DisplayMetrics.DENSITY_DEFAULT));
                    escpos.print("<img>" + imgEsc + "</img>\n" + text);
                } catch (printerror.ConnectionException | printerror.PrintFormatException | printerror.PrintContentException | printerror.PrintException ex) {
                    MainActivity.showMessage("ERROR : " + ex);
                    throw new RuntimeException(ex);
                }
            } else {
                // Reached when no candidate exists or none accepted a connection.
                MainActivity.showMessage("ERROR : Printer tidak terhubung");
            }
        }
    }

}
