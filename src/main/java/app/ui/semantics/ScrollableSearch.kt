package app.ui.semantics

import E0.a_2
import F0.w_2
import M0.k_2
import M0.m_2
import M0.p_2
import M0.s_2
import Y.b_2
import a1.q_2
import androidx.compose.ui.platform.m1_2

private fun isVerticallyScrollable(node: p_2): Boolean {
    val scrollAction = scrollByAction(node) ?: return false
    val verticalScrollAxisRange =
        m_2.a(node.w(), s_2.a_5.I()) ?: return false
    // A node counts only with a scroll action, a vertical axis range and a range value above zero.
    return verticalScrollAxisRange.a().invoke() > 0f
}

// Returns the unmerged children of a node.
private fun unmergedChildren(node: p_2): List<p_2> {
    return node.l(false, false, false)
}

fun scrollByAction(node: p_2): (suspend (o0.g_2) -> o0.g_2)? =
    m_2.a(node.w(), k_2.a.u())

// Depth-first search beneath [fromNode]: every node that passes the checks
// below, has non-empty bounds and can scroll vertically is reported to
// [onCandidate], and its own children are searched in turn.
internal fun collectScrollables(
    fromNode: p_2,
    depth: Int = 0,
    onCandidate: (ScrollCandidate) -> Unit,
) {
    val unvisited = b_2(arrayOfNulls<p_2>(16), 0)
    unvisited.e(unvisited.n(), unmergedChildren(fromNode))
    while (unvisited.q()) {
        val node = unvisited.w(unvisited.n() - 1)!!
        // Skip nodes that fail the platform check or carry the excluded semantics property.
        if (!m1_2.g(node)) {
            continue
        } else if (node.w().f(s_2.a_5.f())) {
            continue
        }
        // A node without a coordinator is not skipped; it goes to a_2.c with this message.
        val nodeCoords = node.e()?.r1() ?: a_2.c(
            "Expected semantics node to have a coordinator."
        )
        val bounds = q_2.b(w_2.c(nodeCoords))
        if (bounds.k()) {
            // Ignore any node with empty bounds.
            continue
        } else if (isVerticallyScrollable(node)) {
            onCandidate(
                ScrollCandidate(
                    node = node,
                    depth = depth + 1,
                    windowBounds = bounds,
                    coordinates = nodeCoords
                )
            )
            // Recursively search the candidate's children.
            collectScrollables(node, depth + 1, onCandidate)
        } else {
            // Children of a node that cannot scroll stay at the current depth.
            unvisited.e(unvisited.n(), unmergedChildren(node))
        }
    }
}
