package unnamed;

/** The loaded app-install ad an AppInstallAdImpl presents. */
public class AppInstallAdDelegate {
}
