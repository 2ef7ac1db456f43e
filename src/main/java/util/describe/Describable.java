package util.describe;

/**
 * An object that can describe itself.
 */
public interface Describable {

    /**
     * Generate a description of the object
     * @param description the description to be built or appended to
     */
    void describeTo(final Describer description);
}
