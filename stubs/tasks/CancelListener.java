// Stand-in for Google Play services' task listener.
package tasks;

public interface CancelListener {
    void onCanceled();
}
