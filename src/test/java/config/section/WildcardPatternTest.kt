package config.section

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app-profile pattern that scan-to-intent matches the foreground activity against. */
class WildcardPatternTest {
    @Test
    fun starMatchesOneOrMoreCharactersAndDotIsLiteral() {
        val regex = "com.app.*".toWildcardRegex()
        assertTrue(regex.matches("com.app.Main"))
        assertFalse(regex.matches("com.app."))
        assertFalse(regex.matches("comXappYMain"))
    }
}
