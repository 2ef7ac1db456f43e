package app.floatingbutton

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.WindowManager
import app.presentation.useProfileConfig
import bradadex.activation.BradaDexActivationViewModel
import com.belritra.floatingbutton.presentation.OverlaySystemService
import com.belritra.scanning.scan.presentation.MainScanMode
import com.belritra.scanning.scan.presentation.ScanActivity
import foregroundapp.ForegroundAppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration

/** The setup asks for the three permissions in turn, then the overlay's button opens the scanner for the app beneath. */
@RunWith(RobolectricTestRunner::class)
class FloatingButtonTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun setupWalksThreeStepsThenTheOverlayButtonOpensTheScanner() {
        useProfileConfig()
        val viewModel = GlobalContext.get().get<BradaDexActivationViewModel>()
        val steps = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Main)
        viewModel.watchOverlayPermission().onEach { steps += "notifications" }.launchIn(scope)
        viewModel.watchOverlayStatus().onEach { steps += "accessibility" }.launchIn(scope)
        viewModel.setupCompleted.onEach { steps += "done" }.launchIn(scope)
        idle()

        viewModel.proceedWithBradaDexSetup()
        idle()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        viewModel.proceedWithBradaDexSetup()
        idle()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/com.belritra.appforegrounddetection.presentation.ExpressAccessibilityService")
        idle()
        viewModel.proceedWithBradaDexSetup()
        idle()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).nextStartedActivity.action)
        ShadowSettings.setCanDrawOverlays(true)
        idle()
        scope.cancel()

        assertEquals(listOf("notifications", "accessibility", "done"), steps)
        assertEquals(OverlaySystemService::class.java.name, shadowOf(app).nextStartedService.component?.className)

        // The service runs in the foreground with its notification and shows the button over the profiled app.
        val service = Robolectric.buildService(OverlaySystemService::class.java).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        val apps = GlobalContext.get().get<ForegroundAppRepository>()
        apps.onWindowChanged(0, "com.example.shop.CartActivity", "com.example.shop")
        idle()
        val windowManager = app.getSystemService(WindowManager::class.java)
        val button = Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.single()
        val now = SystemClock.uptimeMillis()
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, started.component?.className)
        assertEquals(MainScanMode.SCAN_TO_INTENT, started.getSerializableExtra("EXTRA_SCANNER_MODE"))
        // The scans go to the app the button was tapped over.
        assertEquals("com.example.shop.CartActivity", apps.lastAppInfo.value?.className)
    }

    @Test
    fun bootAndUnlockRestartTheServiceOnlyWhenItWasSetUp() {
        useProfileConfig()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idle()
        assertEquals(null, shadowOf(app).nextStartedService)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "${app.packageName}/com.belritra.appforegrounddetection.presentation.ExpressAccessibilityService")
        ShadowSettings.setCanDrawOverlays(true)
        GlobalContext.get().get<ForegroundAppRepository>()
        idle()
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_USER_PRESENT)) {
            app.sendBroadcast(Intent(action))
            idle()
            assertEquals(OverlaySystemService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        }
    }
}
