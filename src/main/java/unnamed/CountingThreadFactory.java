/*
 * The counter comes from the caller, so factories sharing one AtomicLong get distinct suffixes.
 * With name "io-" and count at 0, the threads are io-0, io-1 and so on.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Names each new thread name + the next value of count. */
public final class CountingThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicLong count;

    public CountingThreadFactory(String name, AtomicLong count) {
        this.name = name;
        this.count = count;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name + count.getAndIncrement());
    }
}
