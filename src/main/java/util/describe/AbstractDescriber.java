/*
 * Turns appended text and values into calls on two abstract sinks, writeText and writeChar, which
 * subclasses send to their output. appendValue picks a format by runtime type. Null is written
 * bare. Strings and characters are quoted with escapes. Short, Long and Float go in angle brackets
 * with a type suffix. Arrays become a bracketed, comma-separated list, and anything else goes in
 * plain angle brackets. Describable items write themselves through appendDescription, so nested
 * descriptions share one output.
 */
package util.describe;

import java.util.Iterator;

public abstract class AbstractDescriber implements Describer {

    @Override
    public Describer appendText(final String text) {
        writeText(text);
        return this;
    }

    @Override
    public Describer appendValue(final Object value) {
        if (value == null)
            writeText("null");
        else
            if (value instanceof String)
                appendQuoted((String) value);
            else
                if (value instanceof Character) {
                    // A Character is escaped the same way as a one-character string, so a newline
                    // becomes "\n" inside the quotes.
                    writeChar('\"');
                    appendEscapedChar(((Character) value).charValue());
                    writeChar('\"');
                } else
                    if (value instanceof Short) {
                        // The suffix keeps the boxed type visible: short 5 gives <5s>, 5L gives
                        // <5L> and 1.5f gives <1.5F>. An Integer 5 reaches the last branch and
                        // gives <5>.
                        writeChar('<');
                        writeText(safeToString(value));
                        writeText("s>");
                    } else
                        if (value instanceof Long) {
                            writeChar('<');
                            writeText(safeToString(value));
                            writeText("L>");
                        } else
                            if (value instanceof Float) {
                                writeChar('<');
                                writeText(safeToString(value));
                                writeText("F>");
                            } else
                                if (value.getClass().isArray())
                                    appendIterator("[", ", ", "]", new Bf.a_2(value));
                                else {
                                    writeChar('<');
                                    writeText(safeToString(value));
                                    writeChar('>');
                                }
        return this;
    }

    public Describer appendDescription(final Describable s) {
        s.describeTo(this);
        return this;
    }

    protected abstract void writeText(String text);

    protected abstract void writeChar(char ch);

    /**
     * Never receives null, because appendValue handles null first. If toString throws, it falls
     * back to the class name, '@' and the hex hash code, for example Foo@1f.
     */
    private String safeToString(final Object obj) {
        try {
            return String.valueOf(obj);
        } catch (Exception e) {
            return (obj.getClass().getName() + "@" + Integer.toHexString(obj.hashCode()));
        }
    }

    private void appendQuoted(final String s) {
        writeChar('"');
        for (int index = 0; index < s.length(); index++)
            appendEscapedChar(s.charAt(index));
        writeChar('"');
    }

    /**
     * Only double quote, tab, CR and LF are escaped; every other character, backslash included, is
     * written unchanged.
     */
    private void appendEscapedChar(final char c) {
        switch (c) {
        case '"':
            writeText("\\\"");
            return;

        case '\t':
            writeText("\\t");
            return;

        case '\r':
            writeText("\\r");
            return;

        case '\n':
            writeText("\\n");
            return;

        default:
            break;
        }
        writeChar(c);
    }

    private Describer appendAll(final String opener,
                                final String separator,
                                final String closer,
                                final Iterator<? extends Describable> items) {
        writeText(opener);
        // start is true only on the first pass, so separators go between items. An empty iterator
        // writes just the opener and closer, for example [].
        for (boolean start = true; items.hasNext(); start = false) {
            if (!start)
                writeText(separator);
            Describable next = items.next();
            appendDescription(next);
        }
        writeText(closer);
        return this;
    }

    private <T> Describer appendIterator(final String opener,
                                         final String separator,
                                         final String closer,
                                         final Iterator<T> items) {
        return appendAll(opener, separator, closer, new Bf.c_2<T>(items));
    }
}
