package com.belritra.keyboardwedge.ui.main

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewIds
import com.belritra.keyboardwedge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import home.HomeFixture
import home.HomeFixture.nav
import home.HomeFixture.shows
import org.junit.Test
import android.Manifest
import org.robolectric.Shadows.shadowOf
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import permission.ui.PermissionFragment
import java.util.concurrent.TimeUnit

/** The launcher activity hosts the permission fragment and the navigation graph at home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsHomeInNavHost() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val controller = Robolectric.buildActivity(MainActivity::class.java, launch).setup()
        // A recreated activity keeps the one restored permission fragment.
        controller.recreate()
        val activity = controller.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, activity.supportFragmentManager.fragments.count { it is PermissionFragment })
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        assertEquals(R.id.home, host.navController.currentDestination!!.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.connection_progress).visibility)
        assertTrue(texts(activity.window.decorView).contains("Scan to a CSV file"))
    }

    /** Each kind of link navigates, or tells on the home screen why it can't. */
    @Test
    fun linksNavigateOrTellWhy() {
        val controller = HomeFixture.startHome()
        val activity = controller.get()
        fun open(link: String) = controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))).also { HomeFixture.idle() }
        // A message stays four seconds; each check waits it out so the next starts on a clear strip.
        fun showsMessage(id: Int) = activity.shows(activity.getString(id)).also { HomeFixture.idle(4_000) }

        open("exampleapp://count/list?items=1")
        assertTrue(showsMessage(R.string.disconnected_message))
        open("https://web.applink.example/find/list?items=1")
        assertTrue(showsMessage(R.string.disconnected_message))
        open("https://web.applink.example/unknown")
        assertTrue(showsMessage(R.string.retry_message))

        HomeFixture.signIn()
        open("https://web.applink.example/count/list?items=1")
        assertEquals(R.id.inventory_count_screen, activity.nav().currentDestination!!.id)
        open("exampleapp://find/list?items=1")
        assertEquals(R.id.find_items_list_screen, activity.nav().currentDestination!!.id)
        shadowOf(activity.application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // The Bluetooth stand-in connects to the wedge the link names; the scanner opens.
        open("https://web.applink.example/bluetooth?name=Wedge1&svcUuid=0000aaaa-0000-1000-8000-00805f9b34fb&projectCode=p1")
        HomeFixture.idle(3_000)
        assertEquals(R.id.bluetooth_scanner, activity.nav().currentDestination!!.id)
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility == View.VISIBLE) {
            (view as? TextView)?.text?.let { out += it.toString() }
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }
}
