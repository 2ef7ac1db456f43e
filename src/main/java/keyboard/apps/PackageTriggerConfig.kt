/*
 * Trigger configuration of package names, keywords and input variations; passes 0 to its base.
 */
package keyboard.apps

class PackageTriggerConfig(
    val packages: List<String>,
    val packageKeywords: List<String>,
    val inputVariations: List<String>,
) : AppTriggerConfig(0)
