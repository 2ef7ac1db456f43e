package com.belritra.datacapture.internal.sdk.annotations

/**
 * Marks classes that have been generated from Djinni IDL files.
 */
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.CLASS
)
/**
 * Binary retention keeps this marker in class files but hides it from runtime reflection.
 */
annotation class DjinniGenerated
