/*
 * Runs the regular sign-in screen. A data-bound layout is backed by a SignInViewModel built from
 * the fragment's scope. The keyboard Go action triggers sign-in with the default URL. Each resume
 * subscribes to the sign-in event, which navigates onward, and to the sign-up event, which hides
 * the keyboard. A scanner child fragment is added under a fixed tag on start and removed on stop.
 */
package com.belritra.keyboardwedge.ui.signin.regular

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.FragmentSignInBinding
import app.di2.ViewIds
import base.BaseFragment
import scan.signin.SignInViewModelContract
import scan.signin.SignInViewModel
import signin.scanner.SignInScannerFragment
import keyboard.KeyboardHelper
import io.reactivex.android.schedulers.AndroidSchedulers

class SignInFragment : BaseFragment<SignInViewModelContract>() {
    private lateinit var binding: FragmentSignInBinding

    override fun createViewModel(): SignInViewModelContract = SignInViewModel(scope)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assigned before the view is returned, so the listener and data binding
        // are in place when the view is shown.
        binding = FragmentSignInBinding.inflate(inflater).apply {
            viewModel = this@SignInFragment.viewModel
            editor.setOnEditorActionListener { v, actionId, event ->
                onEditorAction(v, actionId, event)
            }
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the view model is cleared only once the base class has
        // finished its teardown.
        viewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Both subscriptions go into disposables, and they are made again on every resume.
        observeNavigation()
        observeKeyboardHide()
    }

    private fun observeNavigation() {
        disposables.add(
            viewModel.signInEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { navigateToMain() }
        )
    }

    private fun navigateToMain() {
        navigator.navigate(SignInNavigation.createScreen())
    }

    private fun observeKeyboardHide() {
        disposables.add(
            viewModel.signUpEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hideKeyboard() }
        )
    }

    private fun hideKeyboard() {
        // context is null once the fragment is detached; in that case the keyboard is left as it
        // is.
        context?.let { KeyboardHelper.hideKeyboard(it, view) }
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only Go is handled; returning false for any other action lets the editor apply its
        // default behavior.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            viewModel.signInWithDefaultUrl()
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, which removes the child by the same tag, so a start/stop cycle does
        // not add a second scanner.
        childFragmentManager.beginTransaction()
            .add(ViewIds.scannerContainer, SignInScannerFragment::class.java, null, MAIN_SCAN_FRAGMENT_TAG)
            .commit()
    }

    override fun onStop() {
        super.onStop()
        // Returns null if no child was added under the tag, and then nothing is removed.
        childFragmentManager.findFragmentByTag(MAIN_SCAN_FRAGMENT_TAG)?.let { f ->
            // The child manager is already stopped here, so the removal may not wait for state.
            childFragmentManager.beginTransaction()
                .remove(f)
                .commitAllowingStateLoss()
        }
    }

    companion object {

        private const val MAIN_SCAN_FRAGMENT_TAG = "MainScanFragment"
    }
}
