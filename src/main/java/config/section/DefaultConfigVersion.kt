/*
 * Holds one fixed ConfigVersion, 2.3.2, as a shared singleton.
 */
package config.section

object DefaultConfigVersion {
    val defaultVersion = ConfigVersion(2, 3, 2)
}
