/*
 * Turns a value of type T into a byte array and may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteSerializer<T> {
    byte[] serialize(T t) throws IOException;
}
