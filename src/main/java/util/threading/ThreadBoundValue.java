/*
 * Holds a value for the thread that constructed it. Calling getValue from any other thread throws
 * IllegalStateException, so check isOwnerThread first.
 */
package util.threading;

class ThreadBoundValue<T> {

    private final Thread ownerThread;

    private final T value;

    ThreadBoundValue(final T value) {
        this.value = value;
        this.ownerThread = Thread.currentThread();
    }

    public T getValue() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }
}
