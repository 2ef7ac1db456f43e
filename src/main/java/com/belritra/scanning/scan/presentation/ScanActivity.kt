/*
 * Hosts the scanning screen and chooses its fragments from the scan mode passed in the intent. The
 * mode feeds a fragment factory that is installed before any fragment is created. Keyboard or
 * intent modes first show the update dialogs. The scanner fragment is added once the update view
 * model emits Idle or Exit. Key presses go through FenbeTecViewModel, which decides whether each
 * one is consumed.
 */
package com.belritra.scanning.scan.presentation

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.belritra.keyboardwedge.R
import app.scan.FenbeTecViewModel
import app.scan.MainScanFragmentFactory
import app.scan.isKeyboardOrIntent
import appupdate.AppUpdateFragment
import appupdate.AppUpdateViewModel
import appupdate.UpdateUiEvent
import databinding.ActivityScanBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel
import permission.ui.PermissionFragment

/**
 * Scan Screen with Fragments.
 */
internal class ScanActivity : AppCompatActivity() {

    /**
     * Koin supplies this view model. Its UI events, collected in observeAppUpdateFlow, control
     * when the update dialogs give way to the scanner.
     */
    private val bindings: AppUpdateViewModel by viewModel()

    /**
     * Falls back to SCAN_TO_CSV when the extra is missing. Android 13 and later use the typed
     * overload, and older versions cast the result.
     */
    private fun getScanMode(): MainScanMode {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SCANNER_MODE, MainScanMode::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SCANNER_MODE) as MainScanMode?
        } ?: MainScanMode.SCAN_TO_CSV
    }

    private val viewModel: FenbeTecViewModel by viewModels()

    private fun removeUpdateDialogs() {
        supportFragmentManager.findFragmentByTag(TAG_UPDATE_DIALOGS)
            ?.let { fragment ->
                // Idle or Exit may come after the state is saved; the next start redoes this.
                supportFragmentManager.commit(allowStateLoss = true) {
                    remove(fragment)
                }
            }
    }

    /**
     * In keyboard or intent mode the scanner is not added here; refreshFragments adds it later,
     * after the update flow ends.
     */
    private fun showScreen() {
        val scanMode = getScanMode()

        when {
            scanMode.isKeyboardOrIntent() -> {
                showUpdateDialogs()
            }

            else -> {
                showScannerFragment()
            }
        }
    }

    /**
     * The collection runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    private fun observeAppUpdateFlow() {
        with(lifecycleScope) {
            launch {
                bindings.getUiEvents().collect(AppUpdateCollector(this@ScanActivity))
            }
        }
    }

    /**
     * The tag lookup stops a second scanner from being added when repeated Idle or Exit events
     * arrive, or when the fragment was restored after recreation.
     */
    private fun showScannerFragment() {
        supportFragmentManager.findFragmentByTag(TAG_SCANNER)
            ?: supportFragmentManager.commit(allowStateLoss = true) {
                add(
                    R.id.fragmentContainerView,
                    MainScanFragment::class.java,
                    null,
                    TAG_SCANNER
                )
            }
    }

    /**
     * This commit is made from onCreate, before state is saved, so it does not need
     * allowStateLoss.
     */
    private fun showUpdateDialogs() {
        supportFragmentManager.findFragmentByTag(TAG_UPDATE_DIALOGS)
            ?: supportFragmentManager.commit {
                add(AppUpdateFragment::class.java, null, TAG_UPDATE_DIALOGS)
            }
    }

    private fun refreshFragments() {
        removeUpdateDialogs()
        showScannerFragment()
    }

    /**
     * The factory must be set before super.onCreate so that restored fragments are rebuilt with
     * the current mode. PermissionFragment is added only on a fresh start, because after
     * recreation the FragmentManager restores it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val scanMode = getScanMode()
        supportFragmentManager.fragmentFactory = MainScanFragmentFactory(mainScanMode = scanMode)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(PermissionFragment(), null).commit()
        val view = ActivityScanBinding.inflate(layoutInflater).root
        setContentView(view)
        showScreen()
        observeAppUpdateFlow()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key is reported first, then the consumed result goes to onKeyEvent. Unconsumed keys
        // fall through to default handling.
        viewModel.onKeyPressed(keyCode)
        // Blocks until the view model has decided whether the key press is consumed.
        return runBlocking { viewModel.onKeyPressedSuspend(keyCode) }.let { consumed ->
            viewModel.onKeyEvent(keyCode, consumed)
            consumed || super.onKeyDown(keyCode, event)
        }
    }

    companion object Companion {

        const val EXTRA_SCANNER_MODE = "EXTRA_SCANNER_MODE"

        private const val TAG_SCANNER = "SCANNER"

        private const val TAG_UPDATE_DIALOGS = "UPDATE_DIALOGS"
    }

    /**
     * Idle and Exit both end the update flow and reveal the scanner. OpenStore and
     * ShowUpdateDialog leave the fragments unchanged.
     */
    private class AppUpdateCollector(private val activity: ScanActivity) : FlowCollector<UpdateUiEvent> {

        override suspend fun emit(value: UpdateUiEvent) {
            when (value) {
                UpdateUiEvent.Idle, UpdateUiEvent.Exit -> activity.refreshFragments()

                UpdateUiEvent.OpenStore, is UpdateUiEvent.ShowUpdateDialog -> Unit
            }
        }
    }
}
