/*
 * Keeps a state value per FocusTargetNode, along with an in-transaction flag and a queue of
 * pending callbacks. enterTransaction only raises the flag. A transaction then ends in one of two
 * ways. flushTransaction invokes every queued callback in index order. discardFocusStates instead
 * calls x2() on each node key in the map and never invokes the callbacks. Both endings call i() on
 * the map, lower the flag and call h() on the queue.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode
import focus.p_2
import app.collect.I_2
import app.collect.S_2
import app.collect.T_2
import Y.b_2

internal class FocusTransactionManager {
    private val focusStates: I_2<FocusTargetNode, p_2> = T_2.d()
    private var inTransaction = false
    private val pendingCallbacks =
        b_2<() -> Unit>(arrayOfNulls<() -> Unit>(16), 0)

    fun getFocusState(focusTargetNode: FocusTargetNode): p_2? =
        focusStates.c(focusTargetNode)

    fun setFocusState(focusTargetNode: FocusTargetNode, value: p_2?) {
        if (value == null) {
            E0.a_2.c("requires a non-null focus state")
        }
        focusStates.s(focusTargetNode, value)
    }

    private fun enterTransaction() {
        inTransaction = true
    }

    private fun flushTransaction() {
        focusStates.i()
        inTransaction = false
        with(pendingCallbacks) {
            val size = n()
            if (size > 0) {
                val content = m()
                var index = 0
                do {
                    (content[index] as Function0<Unit>).invoke()
                    index++
                } while (index < size)
            }
        }
        pendingCallbacks.h()
    }

    private fun discardFocusStates() {
        // Walks the map's slot metadata and calls x2() on the key of every occupied slot.
        val map: S_2<FocusTargetNode, p_2> = focusStates
        val keys = map.b
        val metadata = map.a
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // For each word but the last, i - lastIndex is negative, its inverse is
                    // non-negative and the shift yields 0, so count is 8. At i == lastIndex the
                    // shift yields 1, so count is 7 and the walk stops.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A byte below 0x80 marks an occupied slot. Its key sits at i * 8 + j, and
                        // shifting by 8 brings the next slot's byte down.
                        if ((slot and 0xffL) < 0x80L) {
                            (keys[(i shl 3) + j] as FocusTargetNode).x2()
                        }
                        slot = slot shr 8
                    }
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        focusStates.i()
        inTransaction = false
        pendingCallbacks.h()
    }

    companion object {

        /**
         * Member functions win over extensions, so each body calls the private member rather than
         * recursing. The companion is how outside code reaches these private steps and state.
         */
        fun FocusTransactionManager.enterTransaction() = run { enterTransaction() }

        fun FocusTransactionManager.flushTransaction() = run { flushTransaction() }

        fun FocusTransactionManager.discardFocusStates() = run { discardFocusStates() }

        val FocusTransactionManager.pendingCallbacks
            get() = pendingCallbacks

        val FocusTransactionManager.isInTransaction
            get() = inTransaction
    }
}
