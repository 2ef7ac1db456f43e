/*
 * Abstract icon key that also carries an array of int codes and a layout weight.
 */
package app.keyboard.ui;

import co.quavinia.syremex.core.keyboard.Icon;

public abstract class CodeKey extends IconKey {
    /**
     * codes is public and getCodes returns this same array, so a change made through either one is
     * seen by both.
     */
    public int[] codes;
    public float weight;

    public final int[] getCodes() {
        return this.codes;
    }

    /**
     * Defaults the weight to 0.0f.
     */
    public CodeKey(int[] codes, Icon icon) {
        this(codes, icon, 0.0f, 0);
    }

    public CodeKey(int[] codes, Icon icon, float weight) {
        super(icon, 0);
        this.codes = codes;
        this.weight = weight;
    }

    public CodeKey(int[] codes, Icon icon, float weight, int marker) {
        this(codes, icon, weight);
    }
}
