package com.belritra.jalsarel.instructions.presentation

import Gf.a_2
import Vb.SettingsEvent
import Vf.b_2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import app.instructions.InstructionsViewModel
import app.instructions.instructionsScreen
import r6.AppTheme

class InstructionsFragment : Fragment(), a_2 {
    // Reuses the scope tied to SettingsEvent, creating it on first use
    override fun d(): b_2 {
        val koin = Ef.b_2.a(this)
        val scopeId = Kf.c_2.b(SettingsEvent)
        val qualifier = Tf.d_2(SettingsEvent::class)
        return koin.g().e(scopeId) ?: koin.c(scopeId, qualifier)
    }

    /**
     * NONE skips locking because the view model is first read inside setContent, on the main
     * thread. The fragment's own viewModelStore and default creation extras are passed, so the
     * instance is tied to this fragment's store.
     */
    private val viewModel: InstructionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        bg.b_2.c(
            InstructionsViewModel::class,
            viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            Ef.a_2.a(this),
            null
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposed with the view lifecycle rather than the fragment, so each new view gets a
            // fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                AppTheme {
                    instructionsScreen(
                        state = viewModel.state,
                        uiInputs = viewModel.uiInput
                    )
                }
            }
        }
    }
}
