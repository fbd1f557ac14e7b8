/*
 * Each tick reposts message 0 to itself after 500 ms. start and stop flip the running flag that
 * every tick checks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Ticks its callback on the main thread twice a second while started. */
public class ControlsTimer extends Handler {
    public TimerCallback callback;
    public boolean       running;

    public ControlsTimer() {
        super(Looper.getMainLooper());
    }

    public void setCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void start() {
        running = true;
        // Clearing pending ticks first keeps a repeated start from running two tick chains at
        // once.
        removeMessages(0);
        sendEmptyMessage(0);
    }

    public void stop() {
        running = false;
        removeMessages(0);
    }

    @Override
    public void handleMessage(Message msg) {
        // If stop is called inside onTick, the delayed tick posted below still arrives, and this
        // check ends the chain there.
        if (!running) return;
        callback.onTick();
        sendEmptyMessageDelayed(0, 500);
    }
}
