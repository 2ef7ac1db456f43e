/*
 * A splash fragment that only inflates fragment_splash without attaching it, because the fragment
 * manager adds the returned view to the container itself.
 */
package com.belritra.keyboardwedge.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belritra.KeyboardWedge2.R

class SplashFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }
}
