package unnamed;

/** A child fragment attached to a BaseFragment. */
public class HostedFragment extends BaseFragment {
}
