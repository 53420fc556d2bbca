// Stand-in for Google Play services' task listener.
package tasks;

public interface FailureListener {
    void onFailure(Exception failure);
}
