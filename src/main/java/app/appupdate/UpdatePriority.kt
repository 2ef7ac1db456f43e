/*
 * Urgency of a required update, chosen from the enforcement date.
 */
package app.appupdate

sealed interface UpdatePriority {
    object Immediate : UpdatePriority
    object Flexible : UpdatePriority
}
