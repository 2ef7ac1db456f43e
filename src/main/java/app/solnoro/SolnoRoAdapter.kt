/*
 * Feeds a ViewPager2 with two pages, one for each keyboard setup step. Each page is a
 * SolnoRoStepFragment whose step is stored in its arguments Bundle. Because the step lives there,
 * the fragment can read it back after being recreated.
 */
package app.solnoro

import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belritra.keyboardwedge.ui.main.dialog.KeyboardConfigurationStep

class SolnoRoAdapter(
    fragment: androidx.fragment.app.Fragment,
) : FragmentStateAdapter(fragment) {
    private fun createEnableKeyboardFragment(): Fragment =
        SolnoRoStepFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable(SolnoRoStepFragment.ARG_CONFIG_STEP, KeyboardConfigurationStep.ENABLE_KEYBOARD)
                }
        }

    private fun createSwitchKeyboardFragment(): Fragment =
        SolnoRoStepFragment().apply {
            arguments =
                Bundle().apply {
                    putSerializable(SolnoRoStepFragment.ARG_CONFIG_STEP, KeyboardConfigurationStep.SWITCH_KEYBOARD)
                }
        }

    /**
     * Pages are numbered 0 and 1, and createFragment matches each position against a step's
     * stepNumber.
     */
    override fun getItemCount(): Int = 2

    /**
     * A position equal to neither stepNumber produces a plain, empty Fragment instead of a step
     * page.
     */
    override fun createFragment(position: Int): androidx.fragment.app.Fragment =
        when (position) {
            KeyboardConfigurationStep.ENABLE_KEYBOARD.stepNumber -> createEnableKeyboardFragment()
            KeyboardConfigurationStep.SWITCH_KEYBOARD.stepNumber -> createSwitchKeyboardFragment()
            else -> androidx.fragment.app.Fragment()
        }
}
