/*
 * Pairs a column name with a string value for use in export configurations.
 */
package app.zallador

data class DorviFenColumn(
    val columnName: String,
    val value: String
)
