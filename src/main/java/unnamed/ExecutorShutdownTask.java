/*
 * Stops an executor in two stages. shutdown lets queued and running tasks finish; only when they
 * outlast the timeout, or the wait is interrupted, does shutdownNow interrupt them.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Shuts the executor down and waits up to the timeout; tasks still running then are cancelled. */
public final class ExecutorShutdownTask implements Runnable {
    private final String name;
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public ExecutorShutdownTask(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            executor.shutdown();
            // awaitTermination returns false when the timeout passes with tasks still alive. The
            // name only labels the warning.
            if (!executor.awaitTermination(timeout, unit)) {
                Log.w("ExecutorShutdownTask", name + " did not shut down in time, forcing shutdown");
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
