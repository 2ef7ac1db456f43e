/*
 * Builds a Regex from a wildcard string by escaping dots and letting each star match one or more
 * characters.
 */
package config.section

/**
 * For example, "com.app.*" becomes "com\.app\..+", which matches "com.app.Main" but not
 * "com.app.".
 */
inline fun String.toWildcardRegex(): Regex = replace(".", "\\.")
    .replace("*", ".+")
    .toRegex()
