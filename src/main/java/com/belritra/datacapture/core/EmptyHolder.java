/*
 * Final class that declares no fields or methods beyond the implicit constructor.
 */
package com.belritra.datacapture.core;

public final class EmptyHolder {
}
