package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Manages API clients and their connections. */
public class ApiManager {
    /** A connected client with the listeners registered on it, by ListenerKey. */
    public static class ClientConnection<T> {
        private final T client;
        private final Map<ListenerKey<?>, ApiListenerRegistration> registeredListeners = new HashMap<>();

        public ClientConnection(T client) {
            this.client = client;
        }

        public T getClient() {
            return client;
        }

        public Map<ListenerKey<?>, ApiListenerRegistration> getRegisteredListeners() {
            return registeredListeners;
        }
    }
}
