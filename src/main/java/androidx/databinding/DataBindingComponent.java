package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates into every app that uses
 * data binding (it is not part of the runtime library). The app's binding adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
