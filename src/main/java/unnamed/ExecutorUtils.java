/*
 * Builds single-thread executors whose threads come from a counting, name-based factory, and
 * registers a JVM shutdown hook for each. Both factory methods work in the same order: create the
 * thread factory, create the executor, register the hook, then return the executor, so every
 * executor handed out already has its hook. Each hook runs an ExecutorShutdownTask, with a
 * two-second termination timeout unless the timeout variant is called directly.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/** Common utilities for simple concurrency elements. */
public final class ExecutorUtils {

    public static ExecutorService newNamedExecutor(String name) {
        final ExecutorService executor = Executors.newSingleThreadExecutor(namedThreadFactory(name));
        registerShutdownHook(name, executor);
        return executor;
    }

    public static ScheduledExecutorService newNamedScheduledExecutor(String name) {
        final ScheduledExecutorService executor = Executors
                .newSingleThreadScheduledExecutor(namedThreadFactory(name));
        registerShutdownHook(name, executor);
        return executor;
    }

    public static final ThreadFactory namedThreadFactory(String threadName) {
        // Each call gets its own counter starting at 1, so thread numbering restarts for every
        // factory rather than being shared between them.
        final AtomicLong count = new AtomicLong(1);
        return new CountingThreadFactory(threadName, count);
    }

    public static final void registerShutdownHook(final String threadName, final ExecutorService executor) {
        registerShutdownHookWithTimeout(threadName, executor, 2, TimeUnit.SECONDS);
    }

    public static final void registerShutdownHookWithTimeout(final String threadName, final ExecutorService executor,
                                                             final long terminationTimeout, final TimeUnit timeUnit) {
        // Each call adds a new hook thread, named after the executor's thread name, so registering
        // the same executor twice adds two hooks.
        Runtime.getRuntime().addShutdownHook(new Thread(new ExecutorShutdownTask(threadName, executor, terminationTimeout, timeUnit),
                "Crashlytics Shutdown Hook for " + threadName));
    }
}
