/*
 * Two-value state: either idle or executing work.
 */
package com.belritra.datacapture.core;

public enum ExecutionState {
    IDLE,
    EXECUTING
}
