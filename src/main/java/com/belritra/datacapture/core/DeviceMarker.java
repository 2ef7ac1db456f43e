/*
 * Declares no methods; it serves only as a marker type.
 */
package com.belritra.datacapture.core;

public interface DeviceMarker {
}
