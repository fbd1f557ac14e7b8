/*
 * When the JS engine reports that it has loaded, installs that engine in its manager, unless the
 * engine state has already reached status -1 or 1.
 */
package unnamed;

import com.google.android.gms.ads.internal.gmsg.zzu;

import java.util.Map;

public final class JsEngineLoadListener implements zzu {
    public final JsEngineManager owner;
    public final JsEngineState engineState;
    public final JsEngine engine;

    public JsEngineLoadListener(JsEngineManager owner, JsEngineState engineState, JsEngine engine) {
        this.owner = owner;
        this.engineState = engineState;
        this.engine = engine;
    }

    @Override
    public final void zza(Object sender, Map params) {
        // Holding the manager's lock makes the status check and the four updates a single step for
        // any other code that takes the same lock.
        synchronized (JsEngineManager.getLock(this.owner)) {
            if (engineState.getStatus() == -1) {
                return;
            }
            if (engineState.getStatus() == 1) {
                return;
            }
            JsEngineManager.setStatus(owner, 0);
            JsEngineManager.getEngineHolder(this.owner).set(this.engine);
            engineState.setEngine(engine);
            JsEngineManager.setEngineState(this.owner, engineState);
            AdLog.debug("Successfully loaded JS Engine.");
        }
    }
}
