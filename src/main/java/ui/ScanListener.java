package ui;

import com.basscomp.gemini.MainActivity;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * One listener class for the scan's two unhappy outcomes, chosen by kind: 7 a cancelled scan, 8 a
 * failed one.
 */
public final class ScanListener implements OnCanceledListener, OnFailureListener {

    public final int kind;
    public ScanListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCanceled() {
        switch (kind) {
            case 7 -> MainActivity.showMessage("Pemindaian barcode dibatalkan");
        }
    }

    @Override
    public void onFailure(Exception ex) {
        switch (kind) {
            case 8 -> MainActivity.showMessage("ERROR : " + ex.getMessage());
        }
    }

}
