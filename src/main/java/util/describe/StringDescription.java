/*
 * Collects description text in an Appendable, which is a new StringBuilder unless one is passed
 * in. The static helpers create a fresh instance, let the Describable write into it and return the
 * collected text.
 */
package util.describe;

import java.io.IOException;

/**
 * A {@link StringDescription} is an implementation of {@link Describer} that writes descriptions of
 * {@link Describable} objects to an {@link Appendable}.
 */
public class StringDescription extends AbstractDescriber {

    public static String describeAsString(final Describable s) {
        return describeToString(s);
    }

    public static String describeToString(final Describable s) {
        return new StringDescription().appendDescription(s).toString();
    }

    private final Appendable appendable;

    public StringDescription() {
        this(new StringBuilder());
    }

    public StringDescription(final Appendable out) {
        this.appendable = out;
    }

    @Override
    protected void writeChar(final char ch) {
        try {
            appendable.append(ch);
        } catch (IOException e) {
            // The write methods cannot declare IOException, so it is rethrown unchecked with the
            // cause kept.
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    protected void writeText(final String text) {
        try {
            appendable.append(text);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public String toString() {
        // For the default StringBuilder, this returns the text written so far.
        return appendable.toString();
    }
}
