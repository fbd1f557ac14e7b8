package unnamed;

/** The lifecycle a BaseFragment reports. */
public class ComponentLifecycle {
}
