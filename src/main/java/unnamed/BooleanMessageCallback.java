package unnamed;

// Forwards the boolean result to the owner's handler as message 1.
public final class BooleanMessageCallback implements BooleanTask.Callback {
    public final ResultDispatcher owner;

    public BooleanMessageCallback(ResultDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean availability) {
        // The boolean is boxed into the message's obj field, so the handler must read it from
        // there.
        ResultDispatcher.getHandler(this.owner).sendMessage(ResultDispatcher.getHandler(this.owner).obtainMessage(1, availability));
    }
}
