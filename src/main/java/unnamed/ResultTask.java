package unnamed;

import com.google.android.gms.common.Feature;

/** A task run against a connected API client; its outcome goes to taskSource. */
public abstract class ResultTask<T> {
    public final TaskSource<T> taskSource;

    public ResultTask(int type, TaskSource<T> taskSource) {
        this.taskSource = taskSource;
    }

    public abstract Feature[] getFeatures(ApiManager.ClientConnection<?> connection);

    public abstract boolean hasFeature(ApiManager.ClientConnection<?> connection);

    public abstract void removeFeature(ApiManager.ClientConnection<?> connection);

    public abstract void onSuccess(TaskTracker tracker, boolean flag);
}
