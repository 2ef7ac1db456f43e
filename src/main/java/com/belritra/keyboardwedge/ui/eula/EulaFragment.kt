/*
 * Inflates a toolbar-and-text layout and sets its toolbar title to the EULA title string. The
 * binding is a local variable, so the fragment keeps no reference to it after onCreateView
 * returns.
 */
package com.belritra.keyboardwedge.ui.eula

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.AppBarTextBinding
import strings.OverviewStrings

class EulaFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AppBarTextBinding.inflate(inflater)

        binding.toolbar.setTitle(getString(OverviewStrings.eulaTitle))

        return binding.root
    }

}
