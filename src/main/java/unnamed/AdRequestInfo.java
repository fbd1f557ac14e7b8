package unnamed;

/** The ad request AdCreator builds an ad binder for. */
public class AdRequestInfo {
}
