// Stand-in for Google Play services' task callbacks: runs one listener on its Executor once the task is complete.
package tasks;

import continuation.TaskContinuation;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.Executor;

public final class TaskCallback {

    public final Executor executor;
    public final Object listener;
    /** 0 continuation, 1 success, 2 cancel, 3 failure */
    public final int kind;
    public final ResultTask next;

    private TaskCallback(Executor executor, Object listener, int kind, ResultTask next) {
        this.executor = executor;
        this.listener = listener;
        this.kind = kind;
        this.next = next;
    }

    /** Runs the continuation on success and completes next with the outcome of the task it returns; a null one passes the outcome on. */
    public TaskCallback(Executor executor, TaskContinuation continuation, ResultTask next) {
        this(executor, continuation, 0, next);
    }

    public TaskCallback(Executor executor, OnSuccessListener<Object> listener) {
        this(executor, listener, 1, null);
    }

    public TaskCallback(Executor executor, OnCanceledListener listener) {
        this(executor, listener, 2, null);
    }

    public TaskCallback(Executor executor, OnFailureListener listener) {
        this(executor, listener, 3, null);
    }

    void run(ResultTask done) {
        executor.execute(() -> {
            switch (kind) {
                case 0 -> {
                    if (done.failure != null) next.setFailure(done.failure);
                    else if (done.canceled) next.cancel();
                    else if (listener == null) next.setResult(done.result);
                    else {
                        ResultTask then = ((TaskContinuation) listener).then(done);
                        then.listeners.add(new TaskCallback(Runnable::run, null, next));
                        then.flush();
                    }
                }
                case 1 -> { if (done.failure == null && !done.canceled) ((OnSuccessListener<Object>) listener).onSuccess(done.result); }
                case 2 -> { if (done.canceled) ((OnCanceledListener) listener).onCanceled(); }
                case 3 -> { if (done.failure != null) ((OnFailureListener) listener).onFailure(done.failure); }
            }
        });
    }

}
