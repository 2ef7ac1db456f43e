/*
 * Mixes a float's hash into a running seed. It returns (seed + Float.hashCode(value)) *
 * multiplier, which wraps on int overflow.
 */
package app.keyboard.ui;

public abstract class HashUtils {

    public static final int combineHash(float value, int seed, int multiplier) {
        int hash = Float.hashCode(value);

        // Example: 0.0f hashes to 0, so seed 7 and multiplier 31 give 217.
        return (seed + hash) * multiplier;
    }
}
