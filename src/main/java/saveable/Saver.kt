/*
 * Converts values to a saveable form and back; either direction may yield null.
 */
package saveable

public interface Saver<Original, Saveable> {
    public fun SaveScope.save(value: Original): Saveable?

    public fun restore(value: Saveable): Original?
}
