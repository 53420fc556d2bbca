// Stand-in for Google Play services' code scanner: no scanner screen or camera here; the scan reads inView.
package scanclient;

import android.content.Context;
import android.util.Log;

import scanoptions.ScanOptions;

import tasks.ResultTask;

public final class ScannerClient {

    /** The code in front of the camera; null backs out of the scan. */
    public static volatile String inView;

    public final Context context;
    public ScannerClient(Context context, ScanOptions options) {
        this.context = context;
    }

    public void logEvent(int code, long elapsedRealtime, long currentTimeMillis) {
        Log.d("ScannerClient", "event " + code + " at " + elapsedRealtime + ", " + currentTimeMillis);
    }

    public ResultTask scan() {
        ResultTask task = new ResultTask();
        final String code = inView;
        if (code == null) task.cancel();
        else task.setResult(code);
        return task;
    }

}
