// Stand-in for Google Play services' task executors.
package tasks;

import apicall.MainThreadExecutor;

public final class TaskThreads {
    public static final MainThreadExecutor main = new MainThreadExecutor();
}
