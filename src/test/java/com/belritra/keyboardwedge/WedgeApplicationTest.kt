package com.belritra.keyboardwedge

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import app.startup.DefaultLibraryLoader
import app.startup.LibraryLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.belritra.keyboardwedge.ui.main.MainActivity
import foregroundapp.ForegroundAppRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start builds the containers, and every activity resume reads the MDM restrictions. */
@RunWith(RobolectricTestRunner::class)
class WedgeApplicationTest {
    @Test
    fun startBuildsContainersAndResumeRefreshesMdm() {
        val app = RuntimeEnvironment.getApplication() as WedgeApplication
        assertNotNull(WedgeApplication.appComponent)
        assertNotNull(GlobalContext.get().get<ForegroundAppRepository>())
        assertFalse(LibraryLoader.getLoader().isLoaded())
        assertNull(app.mdmManager.serverUrl)

        val restrictions = app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager
        shadowOf(restrictions).setApplicationRestrictions(Bundle().apply { putString("server_url", "https://mdm.example") })
        Robolectric.buildActivity(MainActivity::class.java).setup()

        assertEquals("https://mdm.example", app.mdmManager.serverUrl)
        assertEquals(true, app.mdmManager.statusSubject.value)
    }

    @Test
    fun startReportsTheLibraryWhoseLoadBroughtTheLastProcessDown() {
        val app = RuntimeEnvironment.getApplication() as WedgeApplication
        // The last process died loading sdc-barcode; a new process has no loader yet.
        app.getSharedPreferences("library_loader", Context.MODE_PRIVATE).edit().putString("pending_library", "sdc-barcode").commit()
        DefaultLibraryLoader::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

        app.onCreate()

        assertTrue(FirebaseCrashlytics.getInstance().reports.any { it.message == "sdc-barcode" })
        assertFalse(LibraryLoader.getLoader().isLoaded())
    }
}
