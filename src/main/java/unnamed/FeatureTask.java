/*
 * Task bound to one listener key that looks up that key's registration on a client connection. It
 * reports the registration's required features, checks whether the registration can resolve, and
 * on removal unregisters it. Its Boolean result is set to false here only when removal finds no
 * registration.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureTask extends ResultTask<Boolean> {

    public final ListenerKey<?> key;

    public FeatureTask(ListenerKey<?> key, TaskSource<Boolean> taskSource) {
        super(4, taskSource);
        this.key = key;
    }

    @Override
    public final Feature[] getFeatures(ApiManager.ClientConnection<?> connection) {
        ApiListenerRegistration registration = connection.getRegisteredListeners().get(this.key);
        return registration == null ? null : registration.registerMethod.getRequiredFeatures();
    }

    @Override
    public final boolean hasFeature(ApiManager.ClientConnection<?> connection) {
        ApiListenerRegistration registration = connection.getRegisteredListeners().get(this.key);
        return registration != null && registration.registerMethod.canResolve();
    }

    @Override
    public final void removeFeature(ApiManager.ClientConnection<?> connection) {
        // remove both detaches the registration and returns it. When it is present, unregister
        // gets the client and this task's source and the register method is released. A missing
        // key skips both and completes the source with false.
        ApiListenerRegistration registration = connection.getRegisteredListeners().remove(this.key);
        if (registration != null) {
            registration.unregisterMethod.unregister(connection.getClient(), this.taskSource);
            registration.registerMethod.release();
            return;
        }
        this.taskSource.setResult(Boolean.valueOf(false));
    }

    @Override
    public final void onSuccess(TaskTracker tracker, boolean flag) {
    }
}
