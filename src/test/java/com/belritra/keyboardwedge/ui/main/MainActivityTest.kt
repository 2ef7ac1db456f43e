package com.belritra.keyboardwedge.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewIds
import com.belritra.keyboardwedge.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import permission.ui.PermissionFragment
import java.util.concurrent.TimeUnit

/** J02: the launcher activity hosts the permission fragment and the navigation graph at home. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherShowsHomeInNavHost() {
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(activity.supportFragmentManager.fragments.any { it is PermissionFragment })
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        assertEquals(R.id.home, host.navController.currentDestination!!.id)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.connection_progress).visibility)
        assertTrue(texts(activity.window.decorView).contains("Scan to a CSV file"))
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility == View.VISIBLE) {
            (view as? TextView)?.text?.let { out += it.toString() }
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        }
        return out
    }
}
