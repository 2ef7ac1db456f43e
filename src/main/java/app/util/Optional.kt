package app.util

/** A value that may be null, for streams (RxJava 2) that cannot carry null itself. */
data class Optional<T>(val value: T)
