package util.describe;

/**
 * Collects text and values into a description.
 */
public interface Describer {
    /**
     * Append some plain text to the description.
     *
     * @param text text to be added
     * @return "this" {@link Describer}
     */
    Describer appendText(final String text);

    /**
     * Appends a value to the description.
     *
     * @param value value to be added
     * @return "this" {@link Describer}
     */
    Describer appendValue(final Object value);
}
