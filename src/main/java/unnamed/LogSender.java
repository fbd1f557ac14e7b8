package unnamed;

import android.util.Log;

/** Sends a message to the log. */
public class LogSender {
    public void send(String message) {
        Log.i("LogSender", message);
    }
}
