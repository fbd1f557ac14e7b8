package unnamed;

import android.os.Handler;

/** Delivers results as messages on its handler. */
public class ResultDispatcher {
    private final Handler handler;

    public ResultDispatcher(Handler handler) {
        this.handler = handler;
    }

    public static Handler getHandler(ResultDispatcher dispatcher) {
        return dispatcher.handler;
    }
}
