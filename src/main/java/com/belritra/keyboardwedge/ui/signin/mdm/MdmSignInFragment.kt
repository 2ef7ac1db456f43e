package com.belritra.keyboardwedge.ui.signin.mdm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.RelativeTextBinding
import app.configload.ConfigLoadPresenter
import app.configload.ConfigLoadViewModel
import base.BaseFragment

/**
 * Sign-in screen for the MDM flow; it only inflates the layout and binds the presenter.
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
}
