/*
 * Declares no methods; implementing it only marks a type.
 */
package com.belritra.datacapture.core;

public interface CaptureMarker {
}
