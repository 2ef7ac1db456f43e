package com.belritra.keyboardwedge.ui.tc

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.navigation.findNavController
import com.belritra.keyboardwedge.R
import com.belritra.keyboardwedge.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The terms screen's links: the terms go on to the licence text, the privacy link to an e-mail. */
@RunWith(RobolectricTestRunner::class)
class TermsAndConditionsTest {

    @Test
    fun theTermsLinkMovesOnToTheLicenceAndThePrivacyLinkOpensAnEmail() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        // The settings screen's terms entry.
        navController.navigate(R.id.action_to_tnc)
        idle()
        val text = activity.findViewById<TextView>(R.id.terms_and_conditions_text)
        fun link(label: String) = (text.text as Spanned).let { spanned ->
            spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single { span ->
                spanned.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span)) == label
            }
        }

        link("Privacy policy").onClick(text)
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, email.action)
        assertEquals("mailto", email.data?.scheme)

        link("Terms and conditions").onClick(text)
        idle()
        assertEquals(R.id.eula_screen, navController.currentDestination?.id)
        assertEquals("Licence agreement", activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        assertTrue(activity.findViewById<TextView>(R.id.title_text).text.startsWith("This licence lets you"))
    }

    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
}
