/*
 * Holds a required rule list, each element decoded through RuleSerializer's key check.
 */
package com.belritra.configs

import kotlinx.serialization.Serializable

@Serializable
data class StatusProvider(
    val rules: List<Rule>
)
