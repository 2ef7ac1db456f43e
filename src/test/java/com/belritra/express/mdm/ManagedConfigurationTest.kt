package com.belritra.express.mdm

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import app.injection.AppComponent
import com.belritra.keyboardwedge.R
import home.HomeFixture
import home.HomeFixture.shows
import home.HomeFixture.signIn
import home.HomeFixture.startHome
import home.HomeFixture.waitToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The managed configuration an MDM gives the app, read again whenever the app comes back. */
@RunWith(RobolectricTestRunner::class)
class ManagedConfigurationTest {
    private val mdm get() = GlobalContext.get().get<RestrictionsSource>()

    private fun adminSets(vararg restrictions: Pair<Int, String>) {
        val manager = HomeFixture.app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(manager).setApplicationRestrictions(Bundle().apply {
            restrictions.forEach { (key, value) -> putString(HomeFixture.app.getString(key), value) }
        })
    }

    @Test
    fun newProjectConfigsArePickedUpWhenTheAppComesBack() {
        signIn(licenseKey = "mdm-user", configsJson = """[{"id":"p1","name":"Front desk"}]""")
        val home = startHome()
        home.get().waitToShow("Enable keyboard")
        assertFalse(home.get().shows("Count inventory"))

        adminSets(R.string.restriction_user_id to "mdm-user", R.string.restriction_configs to """[{"id":"p2","name":"Stock room","count":{"enabled":true}}]""")
        home.pause().stop().restart().start().resume()

        home.get().waitToShow("Count inventory")
        assertTrue(mdm.statusSubject.value!!)
    }

    @Test
    fun anotherManagedUserOrServerSignsTheUserOut() {
        signIn(licenseKey = "user-1", id = "project-a")
        val home = startHome()
        val users = AppComponent.globalComponent.data

        // The server URL names the user's project: the user stays.
        adminSets(R.string.restriction_server_url to "project-a")
        home.pause().resume()
        assertEquals("user-1", users.currentUser?.license?.key)
        assertTrue(mdm.statusSubject.value!!)

        // A user id alone (no configs) manages nothing.
        adminSets(R.string.restriction_user_id to "mdm-user")
        home.pause().resume()
        assertFalse(mdm.statusSubject.value!!)
        assertEquals("user-1", users.currentUser?.license?.key)

        adminSets(R.string.restriction_server_url to "project-b")
        home.pause().resume()
        assertNull(users.currentUser)
    }
}
