package unnamed;

// Sends the message on its own thread.
public final class BackgroundLogThread extends Thread {
    public final String message;

    /**
     * Only the message is kept, and a new LogSender is created for each run.
     */
    public BackgroundLogThread(LogDispatcher dispatcher, String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        new LogSender().send(this.message);
    }
}
