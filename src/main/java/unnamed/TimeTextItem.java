package unnamed;

/**
 * An item with an id and a text that is either given directly or built from a time value the
 * first time it is needed.
 */
public class TimeTextItem extends BaseTextItem {

    public int value;
    /**
     * -1 means no time was given. The text constructor leaves it at -1.
     */
    public long timeMs = -1;
    public int id;
    public CharSequence text;

    public TimeTextItem(int id, CharSequence str) {
        this.id = id;
        text = str;
    }

    public TimeTextItem(int id, long time) {
        this.id = id;
        timeMs = time;
    }

    public CharSequence getText() {
        // The text is built once and then cached. A null text from the first constructor is
        // formatted from timeMs, which is then -1.
        if (text == null) {
            text = DurationFormatter.format(timeMs);
        }
        return text;
    }
}
