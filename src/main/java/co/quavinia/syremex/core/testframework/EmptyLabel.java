/*
 * Shared label instance that carries no key; it passes null to the Label base constructor.
 */
package co.quavinia.syremex.core.testframework;

public final class EmptyLabel extends CoreTestFramework.Label {
    public static final EmptyLabel INSTANCE = new EmptyLabel();

    public EmptyLabel() {
        super(null);
    }
}
