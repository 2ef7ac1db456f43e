/*
 * Adapts an Int callback by forwarding each value to SettingsEvent.handleScrollChange together
 * with the owner.
 */
package com.belritra.datacapture.barcode.internal.module.spark.ui.minipreview

internal class IntValueCallback(private val owner: SettingsEvent) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        SettingsEvent.handleScrollChange(owner, p1)
    }
}
