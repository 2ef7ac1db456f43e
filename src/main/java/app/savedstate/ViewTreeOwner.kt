/*
 * Stores an owner in a view tag and finds the nearest one by walking up through parent views,
 * returning null if none is found.
 */
package app.savedstate

import android.view.View

fun View.findViewTreeOwner(): DefaultApp? {
    val s1 = generateSequence(this) {
        it.parent as? View
    }
    val s2 = s1.mapNotNull { it.getTag(TagKeys.viewTreeOwner) as? DefaultApp }
    return s2.firstOrNull()
}

fun View.setViewTreeOwner(owner: DefaultApp?) {
    setTag(TagKeys.viewTreeOwner, owner)
}
