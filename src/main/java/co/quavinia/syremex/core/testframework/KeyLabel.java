/*
 * Label for a single key character, compared by value. Two instances are equal when their chars
 * match, and hashCode follows the char, so equal labels hash alike.
 */
package co.quavinia.syremex.core.testframework;

public final class KeyLabel extends CoreTestFramework.Label {

    public final char label;

    public KeyLabel(char label) {
        super(null);
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyLabel)) {
            return false;
        }
        KeyLabel keyLabel = (KeyLabel) obj;
        return this.label == keyLabel.label;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.label);
    }

    @Override
    public final String toString() {
        // For example, the char 'a' renders as Key(label=a).
        return "Key(label=" + this.label + ')';
    }
}
