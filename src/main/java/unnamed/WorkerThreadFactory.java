/*
 * Names each new thread with a counter that starts at 1, giving #1, #2 and so on; AtomicInteger
 * keeps the numbers distinct under concurrent calls.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public WorkerThreadFactory(ScionTaskExecutor executor) {
    }

    @Override
    public final Thread newThread(Runnable r) {
        int threadNumber = this.threadCount.getAndIncrement();
        return new Thread(r, "AdWorker(SCION_TASK_EXECUTOR) #" + threadNumber);
    }
}
