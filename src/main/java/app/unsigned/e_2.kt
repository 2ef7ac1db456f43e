package app.unsigned

/**
 * Marks a value the Gson models keep for their JSON form only.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class e_2
