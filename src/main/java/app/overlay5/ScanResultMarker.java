/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.overlay5;

public interface ScanResultMarker {
}
