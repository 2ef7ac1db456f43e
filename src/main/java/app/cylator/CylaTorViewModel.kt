/*
 * Turns each incoming deep link into a connection attempt and watches that connection's state,
 * navigating to the scanner whenever the state is idle. As a lifecycle observer, start and stop
 * bring the scan session and camera up and down, while resume and pause switch barcode capture on
 * and off. Navigation calls are delegated to the injected navigator.
 */
package app.cylator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.navigation.NavigationCommands
import app.cylator.domain.CylaTorUseCase
import app.scanning.control.BarcodeCaptureSwitch
import app.scanning.control.CameraSwitch
import app.scanning.control.ScanSessionController
import app.websocket.DeepLinkParser
import pelnoto.connection.ConnectionController
import pelnoto.connection.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class CylaTorViewModel(
    private val cameraUseCase: CameraSwitch,
    private val dataCaptureContextUseCase: ScanSessionController,
    private val barcodeCaptureUseCase: BarcodeCaptureSwitch,
    private val linkConnectionUseCase: ConnectionController,
    private val socketAddressMapper: DeepLinkParser,
    private val cylaTorUseCase: CylaTorUseCase,
    private val navigator: NavigationCommands
) : ViewModel(), NavigationCommands by navigator, DefaultLifecycleObserver {

    /**
     * Nothing runs until a collector subscribes. flatMapLatest drops the previous link's state
     * stream when a new link arrives, so only the latest connection is watched.
     */
    fun observeConnectionStates() =
        cylaTorUseCase.deepLinks()
            .flatMapLatest { resolveDeepLink(deepLink = it) }
            .onEach(::openScannerIfConfigured)

    private fun openScannerIfConfigured(connectionState: ConnectionState) {
        if (connectionState is ConnectionState.Idle) {
            navigateTo(destination = CylaTorDestinations.createDestination())
        }
    }

    /**
     * Parses the link and starts connecting as a side effect. It then returns the controller's
     * state flow rather than a flow tied to this one call.
     */
    private fun resolveDeepLink(deepLink: String): Flow<ConnectionState> {
        val socketAddress = socketAddressMapper.parse(deepLink = deepLink)

        linkConnectionUseCase.connect(
            url = socketAddress.url,
            param = socketAddress.params
        )

        return linkConnectionUseCase.state
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        dataCaptureContextUseCase.start()
        cameraUseCase.turnOn()
    }

    /**
     * Tears down in the reverse order of onStart: the camera is turned off before the session
     * stops.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        cameraUseCase.turnOff()
        dataCaptureContextUseCase.stop()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        barcodeCaptureUseCase.enable()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        barcodeCaptureUseCase.disable()
    }
}
