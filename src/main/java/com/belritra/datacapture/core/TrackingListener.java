/*
 * Extends CoreListener without adding any methods of its own.
 */
package com.belritra.datacapture.core;

public interface TrackingListener extends CoreListener {
}
