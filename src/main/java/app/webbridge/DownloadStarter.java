/*
 * Hands WebView download requests to the system DownloadManager, with activity serving as the
 * context. A network URL becomes a request saved under the public Downloads folder, with a
 * notification that stays after completion, and a toast confirms the start. Any other URL only
 * gets an error toast.
 */
package app.webbridge;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.basscomp.gemini.MainActivity;

public final class DownloadStarter implements DownloadListener {
    
    public final MainActivity activity;
    public DownloadStarter(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {        
        Log.d(">>>onDownloadStart", url);
        Context ctx = activity;
        // DownloadManager takes only http and https; a blob or data address can't be handed on.
        if (!URLUtil.isNetworkUrl(url)) {
            Toast.makeText(ctx.getApplicationContext(), "File ini tidak dapat diunduh", Toast.LENGTH_LONG).show();
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is built from the URL, the Content-Disposition header and the MIME type; a
        // response with attachment; filename=report.pdf is saved as Downloads/report.pdf.
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        DownloadManager dm = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once and the transfer runs in the system service, so this method
        // learns nothing of the download's success.
        dm.enqueue(request);
        Toast.makeText(ctx.getApplicationContext(), "Mengunduh file ...", Toast.LENGTH_LONG).show();
    }

}
