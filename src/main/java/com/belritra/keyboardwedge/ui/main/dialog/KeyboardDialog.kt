/*
 * Shows a dialog whose pager pages through keyboard setup, driven by a view model built from
 * component in onCreate. The binding is inflated in onCreateDialog and released in onDestroyView,
 * so binding is only usable between those calls. onResume moves the pager to the view model's
 * current step, and the close button schedules a view model action and dismisses only when the
 * input method is enabled.
 */
package com.belritra.keyboardwedge.ui.main.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import databinding.KeyboardDialogBinding
import app.solnoro.SolnoRoAdapter
import app.solnoro.SolnoRoViewModel

class KeyboardDialog : BaseDialogFragment() {
    private var _binding: KeyboardDialogBinding? = null
    override val canDismiss: Boolean
        get() = true
    private lateinit var viewModel: SolnoRoViewModel

    private fun createDialog(): Dialog {
        return Dialog(requireContext()).apply {
            setContentView(binding.root)
        }
    }

    /**
     * Throws if read before onCreateDialog or after onDestroyView, because _binding is null then.
     */
    private val binding: KeyboardDialogBinding
        get() = _binding!!

    private fun KeyboardDialog.dismissOnClick(view: View) {
        // The action runs 200 ms later whether or not the dialog is dismissed on the next lines.
        view.postDelayed({ triggerViewModelAction() }, 200)
        if (viewModel.isInputMethodEnabled()) {
            dismiss()
        }
    }

    private fun KeyboardDialog.triggerViewModelAction() {
        viewModel.onButtonClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is bound to component before the view model is built from it.
        component.bindDialog(this)
        viewModel = SolnoRoViewModel(component)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = KeyboardDialogBinding.inflate(LayoutInflater.from(context))
        binding.vm = viewModel
        binding.viewPager.adapter = SolnoRoAdapter(this)

        binding.closeButton.setOnClickListener { view ->
            dismissOnClick(view)
        }

        // The empty configurator leaves tab titles unset; attach links tab selection to pager
        // position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        return createDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is detached before the binding is dropped, so the pager no longer holds it.
        binding.viewPager.adapter = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreateDialog, so binding is set; the jump is not animated.
        binding.viewPager.setCurrentItem(viewModel.getCurrentStep(), false)
    }
}
