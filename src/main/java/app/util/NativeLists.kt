package app.util

import com.belritra.datacapture.core.internal.sdk.common.async.NativeWrappedFuture

/**
 * The native wrappers take ArrayLists; these copy any iterable into one, keeping its order.
 */
fun <T> Iterable<T>.nativeList(): ArrayList<T> = ArrayList(toList())

fun <T> Iterable<T>.toArrayList(): ArrayList<T> = ArrayList(toList())

/**
 * Runs whenDone once the native work is done; nothing happens without one.
 */
fun NativeWrappedFuture.addDoneListener(whenDone: Runnable?) {
    whenDone?.let { setDoneListener(it) }
}
