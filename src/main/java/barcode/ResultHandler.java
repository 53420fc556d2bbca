package barcode;

import com.basscomp.gemini.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONObject;

/**
 * Hands a scanned code to the page: calls the page's function named cb with the code as a quoted
 * JavaScript string.
 */
public final class ResultHandler implements OnSuccessListener<Object> {

    public final String cb;
    public ResultHandler(String cb) {
        this.cb = cb;
    }

    @Override
    public void onSuccess(Object code) {
        MainActivity.webView.evaluateJavascript(cb + "(" + JSONObject.quote(String.valueOf(code)) + ")", null);
    }

}
