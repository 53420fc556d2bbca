// Stand-in for Google Play services' task: an outcome (result, failure or cancel) handed to queued callbacks.
package tasks;

public final class ResultTask {

    public final ListenerQueue listeners = new ListenerQueue();
    public volatile boolean complete, canceled;
    public Object result;
    public Exception failure;

    public void setResult(Object result) {
        this.result = result;
        complete();
    }

    public void setFailure(Exception failure) {
        this.failure = failure;
        complete();
    }

    public void cancel() {
        canceled = true;
        complete();
    }

    private void complete() {
        complete = true;
        flush();
    }

    /** Hands a complete task to each queued callback, once. */
    public void flush() {
        if (!complete) return;
        for (TaskCallback callback; (callback = listeners.poll()) != null; ) callback.run(this);
    }

}
