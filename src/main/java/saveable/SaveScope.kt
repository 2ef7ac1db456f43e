/*
 * Interface a saver uses to ask whether a value can be saved.
 */
package saveable

public interface SaveScope {

    public fun canSave(value: Any): Boolean
}
