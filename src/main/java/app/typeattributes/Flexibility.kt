/*
 * Three cases; JavaTypeAttributes defaults to INFLEXIBLE unless withFlexibility sets another.
 */
package app.typeattributes

enum class Flexibility {
    INFLEXIBLE,
    FLEXIBLE_UPPER_BOUND,
    FLEXIBLE_LOWER_BOUND
}
