/*
 * Declares no methods; implementing it only tags a class with this type.
 */
package app.overlay5;

public interface EmptyMarker {
}
