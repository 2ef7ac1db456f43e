/*
 * Declares no methods, so implementing it only tags a type.
 */
package com.belritra.datacapture.core;

public interface CacheMarker {
}
