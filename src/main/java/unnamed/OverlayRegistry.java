package unnamed;

/** Registry of the ad overlays a ListenerRegistration is made for. */
public class OverlayRegistry {
}
