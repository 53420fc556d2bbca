// Stand-in for Google Play services' task listener queue.
package tasks;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class ListenerQueue extends ConcurrentLinkedQueue<TaskCallback> {
}
