package com.belritra.jalsarel.init.presentation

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

class InitFindFragment : Fragment(), a_2 {
    // Reuses the scope tied to SettingsEvent, creating it on first use
    override fun d(): b_2 {
        val koin = Ef.b_2.a(this)
        val scopeId = Kf.c_2.b(SettingsEvent)
        val qualifier = Tf.d_2(SettingsEvent::class)
        return koin.g().e(scopeId) ?: koin.c(scopeId, qualifier)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view lifecycle ends, not the fragment's, so a
            // fragment kept on the back stack releases it and gets a fresh one when its view is
            // recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                InitModeScreen()
            }
        }
    }
}
