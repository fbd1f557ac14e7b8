package unnamed;

/** A connection: its callback, if any, is invoked with the payload's value. */
public class Connection {
    public Callback callback;
    public final Payload payload = new Payload();

    public static class Payload {
        public Object value;
    }
}
