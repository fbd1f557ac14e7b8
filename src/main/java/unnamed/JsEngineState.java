package unnamed;

/** A JS engine load attempt: its status (-1 failed, 0 pending, 1 done) and the engine it got. */
public class JsEngineState {
    private final int status;
    public JsEngine engine;

    public JsEngineState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setEngine(JsEngine engine) {
        this.engine = engine;
    }
}
