package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A connection: its callback, if any, is invoked with the payload's value. */
public class Connection {
    public Function1<Object, Unit> callback;
    public final Payload payload = new Payload();

    public static class Payload {
        public Object value;
    }
}
