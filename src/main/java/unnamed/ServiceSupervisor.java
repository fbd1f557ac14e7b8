package unnamed;

import android.content.Context;
import android.content.Intent;

/** Supervises bindings to services. */
public class ServiceSupervisor {
    /** Which service to bind (an action in a package) and with which bind flags. */
    public static final class ServiceInfo {
        private final String action;
        private final String packageName;
        private final int flags;

        public ServiceInfo(String action, String packageName, int flags) {
            this.action = action;
            this.packageName = packageName;
            this.flags = flags;
        }

        public Intent getServiceIntent(Context context) {
            return new Intent(action).setPackage(packageName);
        }

        public int getFlags() {
            return flags;
        }
    }
}
