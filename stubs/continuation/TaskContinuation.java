// Stand-in for Google Play services' task continuation of the code scanner.
package continuation;

import moduleresult.ModuleAvailability;
import scanclient.ScannerClient;
import tasks.ResultTask;

import com.google.mlkit.common.MlKitException;

public final class TaskContinuation {

    public final int kind;
    public final ScannerClient scanner;
    public TaskContinuation(int kind, ScannerClient scanner) {
        this.kind = kind;
        this.scanner = scanner;
    }

    public ResultTask then(ResultTask done) {
        ResultTask next = new ResultTask();
        switch (kind) {
            case 12 -> {
                // after the availability check: scans when the scanner module is there
                if (((ModuleAvailability) done.result).available) return scanner.scan();
                next.setFailure(new MlKitException("Modul pemindai barcode belum tersedia", 200));
            }
        }
        return next;
    }

}
