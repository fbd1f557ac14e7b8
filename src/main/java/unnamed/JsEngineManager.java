/*
 * Holds the JS engine reference, its load state and a status behind static accessors that take the
 * manager, so callers read and write its fields from outside.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Holds the current JS engine, its load state and the manager's status, under one lock. */
public class JsEngineManager {
    /**
     * The lock is only handed out; the setters here never take it themselves.
     */
    private final Object lock = new Object();
    private final AtomicReference<JsEngine> engineHolder = new AtomicReference<>();
    int status;
    JsEngineState engineState;

    public static Object getLock(JsEngineManager manager) {
        return manager.lock;
    }

    public static void setStatus(JsEngineManager manager, int status) {
        manager.status = status;
    }

    public static AtomicReference<JsEngine> getEngineHolder(JsEngineManager manager) {
        return manager.engineHolder;
    }

    public static void setEngineState(JsEngineManager manager, JsEngineState state) {
        manager.engineState = state;
    }
}
