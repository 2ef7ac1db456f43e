/*
 * Lets a TextView label in a CoordinatorLayout follow Snackbar layouts. It matches only
 * SnackbarLayout dependencies, offsets the label by the snackbar's translation minus its height,
 * and resets the offset to zero.
 */
package com.belritra.keyboardwedge.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.Snackbar

/**
 * Moves a FAB menu label up while a Snackbar is shown and resets it afterwards.
 */
class FabMenuLabelBehavior(
        context: Context,
        attrs: AttributeSet
) : CoordinatorLayout.Behavior<TextView>(context, attrs) {
    override fun e(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun h(parent: CoordinatorLayout, child: TextView, dependency: View): Boolean {
        // Example: a 150-pixel snackbar at translationY 150 leaves the label at 0, and at
        // translationY 0 it lifts the label to -150.
        val translationY = dependency.translationY - dependency.height
        child.translationY = translationY
        return true
    }

    override fun i(parent: CoordinatorLayout, child: TextView, dependency: View) {
        child.translationY = 0f
    }
}
