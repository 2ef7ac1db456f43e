package app.cylator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e_2
import androidx.lifecycle.r_2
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
) : ViewModel(), NavigationCommands by navigator, e_2 {

    /**
     * flatMapLatest drops the previous link's state stream whenever a new deep link arrives, so
     * only the newest connection is observed.
     */
    fun observeConnectionStates() =
        cylaTorUseCase.deepLinks()
            .flatMapLatest { resolveDeepLink(deepLink = it) }
            .onEach(::openScannerIfConfigured)

    private fun openScannerIfConfigured(connectionState: ConnectionState) {
        // Only Idle triggers navigation; every other connection state passes through unchanged.
        if (connectionState is ConnectionState.Idle) {
            navigateTo(destination = CylaTorDestinations.createDestination())
        }
    }

    /**
     * connect runs as soon as this is called, before the returned state flow is collected.
     */
    private fun resolveDeepLink(deepLink: String): Flow<ConnectionState> {
        val socketAddress = socketAddressMapper.parse(deepLink = deepLink)

        linkConnectionUseCase.connect(
            address = socketAddress.url,
            connectionParams = socketAddress.params
        )

        return linkConnectionUseCase.state
    }

    /**
     * The capture session is started before the camera is turned on.
     */
    override fun z(owner: r_2) {
        super<e_2>.z(owner)
        dataCaptureContextUseCase.start()
        cameraUseCase.turnOn()
    }

    /**
     * Reverse of the start order: camera off first, then the session stops.
     */
    override fun p(owner: r_2) {
        super<e_2>.p(owner)
        cameraUseCase.turnOff()
        dataCaptureContextUseCase.stop()
    }

    override fun c(owner: r_2) {
        super<e_2>.c(owner)
        barcodeCaptureUseCase.enable()
    }

    override fun i(owner: r_2) {
        super<e_2>.i(owner)
        barcodeCaptureUseCase.disable()
    }
}
