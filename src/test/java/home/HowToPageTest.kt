package home

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.belritra.keyboardwedge.R
import home.HomeFixture.idle
import home.HomeFixture.nav
import home.HomeFixture.setKeyboard
import home.HomeFixture.shows
import home.HomeFixture.startHome
import home.HomeFixture.waitToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The how-to page, reached from the status strip's link once the keyboard is ready. */
@RunWith(RobolectricTestRunner::class)
class HowToPageTest {
    @Test
    fun theStripLinkOpensTheHowToPageAndDoneCloses() {
        setKeyboard(enabled = true, default = true)
        val activity = startHome().get()
        activity.waitToShow("The keyboard is ready. How does it work?")
        val strip = activity.findViewById<TextView>(R.id.message_text)
        assertEquals("The keyboard is ready. How does it work?", strip.text.toString())

        val link = (strip.text as Spanned).getSpans(0, strip.text.length, ClickableSpan::class.java).single()
        link.onClick(strip)
        idle()
        assertEquals(R.id.injection_how_to, activity.nav().currentDestination?.id)
        assertTrue(activity.shows("How scanning into other apps works"))

        activity.findViewById<TextView>(R.id.close_button).performClick()
        idle()
        assertEquals(R.id.home, activity.nav().currentDestination?.id)
    }
}
