package unnamed;

/** Base of the text items shown as section headers. */
public class BaseTextItem {
}
