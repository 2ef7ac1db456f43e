package app.model;

/**
 * Abstract, so only subclasses can be created. text is stored exactly as passed, with no null
 * check.
 */
public abstract class Label {
    private final String text;

    public final String getText() {
        return this.text;
    }

    protected Label(String value) {
        this.text = value;
    }

    /**
     * The int argument is discarded, and only the string reaches the one-argument constructor.
     */
    public Label(String value, int ignored) {
        this(value);
    }
}
