package fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

/**
 * Adds a headless child fragment, tagged with its class name; a child of that class already
 * attached (e.g. restored after recreation) is kept instead.
 */
fun Fragment.attachChild(child: Fragment) {
    val tag = child::class.java.name
    if (childFragmentManager.findFragmentByTag(tag) == null) {
        childFragmentManager.commit { add(child, tag) }
    }
}
