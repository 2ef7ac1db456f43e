package app.voice;

/**
 * Throws a {@link ClassCastException} for any non-null object.
 */
public abstract class CastHelper {
    /**
     * Null passes silently; any other value, of any type, throws.
     */
    public static void rejectNonNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
