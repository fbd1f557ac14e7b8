package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    /**
     * Numbering starts at 1, so threads are named #1, #2 and so on.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public WorkerThreadFactory(ScionTaskExecutor context) {
    }

    @Override
    public final Thread newThread(Runnable r) {
        int andIncrement = this.threadCount.getAndIncrement();
        return new Thread(r, new StringBuilder(42).append("AdWorker(SCION_TASK_EXECUTOR) #").append(andIncrement).toString());
    }
}
