package com.belritra.keyboardwedge.ui.main.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.di2.ViewBinder
import base.BaseActivity

/** A dialog shown over a BaseActivity, whose ViewBinder it hands out as its component. */
abstract class BaseDialogFragment : DialogFragment() {
    /** Whether back or a tap outside the dialog dismisses it. */
    abstract val canDismiss: Boolean

    val component: ViewBinder
        get() = (requireActivity() as BaseActivity).navHost()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = canDismiss
    }
}
