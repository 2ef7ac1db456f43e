package app.unsigned

/**
 * Marks a declaration that hosts of the keyboard use directly.
 */
@Retention(AnnotationRetention.BINARY)
annotation class ExposedApi
