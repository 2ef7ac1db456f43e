package com.belritra.keyboardwedge.ui.signin.mdm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RelativeTextBinding
import app.configload.ConfigLoadPresenter
import app.configload.ConfigLoadViewModel
import base.BaseFragment
import com.belritra.keyboardwedge.ui.signin.regular.SignInNavigation
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Sign-in screen for the MDM flow; it inflates the layout, binds the presenter and goes home once
 * the presenter has signed in.
 */
class MdmSignInFragment : BaseFragment<ConfigLoadViewModel>() {
    private lateinit var binding: RelativeTextBinding

    override fun createViewModel(): ConfigLoadViewModel = ConfigLoadPresenter(scope)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RelativeTextBinding.inflate(inflater)
        // The layout reads its state from this presenter through data binding.
        binding.viewModel = viewModel
        return binding.root
    }

    /** Subscribed before the presenter's resume, whose load may sign in at once. */
    override fun onResume() {
        disposables.add(viewModel.signInEvent.observeOn(AndroidSchedulers.mainThread()).subscribe { navigator.navigate(SignInNavigation.createScreen()) })
        super.onResume()
    }
}
