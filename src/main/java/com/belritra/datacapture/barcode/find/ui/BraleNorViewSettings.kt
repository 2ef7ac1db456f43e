/*
 * Holds the find view's display options: colors for items in and not in the list, sound and haptic
 * toggles, and hardware trigger options, plus a screen size category with a private setter.
 * Equality and hashing compare all seven values, the category included.
 */
package com.belritra.datacapture.barcode.find.ui

import android.graphics.Color

/**
 * 0xFF2EC1CE is a Long literal in Kotlin, so toInt() is needed to get the packed ARGB Int; the FF
 * alpha byte makes the color opaque.
 */
class BraleNorViewSettings constructor(
    val inListItemColor: Int = 0xFF2EC1CE.toInt(),
    val notInListItemColor: Int = Color.WHITE,
    val soundEnabled: Boolean = true,
    val hapticEnabled: Boolean = true,
    val hardwareTriggerEnabled: Boolean = false,
    val hardwareTriggerKeyCode: Int? = null
) {

    /**
     * Same as the primary constructor but with the hardware trigger turned off and no key code.
     */
    constructor(
        inListItemColor: Int = 0xFF2EC1CE.toInt(),
        notInListItemColor: Int = Color.WHITE,
        soundEnabled: Boolean = true,
        hapticEnabled: Boolean = true
    ) : this(inListItemColor, notInListItemColor, soundEnabled, hapticEnabled, false, null)

    /**
     * Starts null and is part of equals and hashCode.
     */
    var screenSizeCategory: ScreenSizeCategory? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BraleNorViewSettings

        if (inListItemColor != other.inListItemColor) return false
        if (notInListItemColor != other.notInListItemColor) return false
        if (soundEnabled != other.soundEnabled) return false
        if (hapticEnabled != other.hapticEnabled) return false
        if (hardwareTriggerEnabled != other.hardwareTriggerEnabled) return false
        if (hardwareTriggerKeyCode != other.hardwareTriggerKeyCode) return false
        if (screenSizeCategory != other.screenSizeCategory) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field, in declaration order;
     * a null key code or category adds 0, and overflow wraps.
     */
    override fun hashCode(): Int {
        return (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                31 * inListItemColor + notInListItemColor)
                                + soundEnabled.hashCode())
                                + hapticEnabled.hashCode())
                                + hardwareTriggerEnabled.hashCode())
                                + (hardwareTriggerKeyCode ?: 0))
                                + (screenSizeCategory?.hashCode() ?: 0)
            )
    }

    companion object
}
