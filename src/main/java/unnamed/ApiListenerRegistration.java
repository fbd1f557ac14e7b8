package unnamed;

import com.google.android.gms.common.Feature;

/**
 * A listener registered on an API client, as FeatureTask finds it under its key: how it was
 * registered and how it is removed again.
 */
public final class ApiListenerRegistration {
    public final RegisterMethod registerMethod;
    public final UnregisterMethod unregisterMethod;

    public ApiListenerRegistration(RegisterMethod registerMethod, UnregisterMethod unregisterMethod) {
        this.registerMethod = registerMethod;
        this.unregisterMethod = unregisterMethod;
    }

    /** Holds the registered listener and the features the client needs for it. */
    public static final class RegisterMethod {
        public Object listener;
        private final Feature[] requiredFeatures;
        private final boolean resolvable;

        public RegisterMethod(Object listener, Feature[] requiredFeatures, boolean resolvable) {
            this.listener = listener;
            this.requiredFeatures = requiredFeatures;
            this.resolvable = resolvable;
        }

        public Feature[] getRequiredFeatures() {
            return requiredFeatures;
        }

        /** Whether missing features may be resolved for this listener. */
        public boolean canResolve() {
            return resolvable;
        }

        /** Drops the listener once it is unregistered. */
        public void release() {
            listener = null;
        }
    }

    /** Removes the listener from the client and completes the source with the outcome. */
    public interface UnregisterMethod {
        void unregister(Object client, TaskSource<Boolean> source);
    }
}
