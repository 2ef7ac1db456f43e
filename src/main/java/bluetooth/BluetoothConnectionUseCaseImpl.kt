/*
 * Manages a single Bluetooth wedge connection. connect validates a deep link and waits for
 * permission. It then moves the scan phase to ConnectionPhase and passes the parsed code to
 * wedgeManager, whose callback writes Connected or Failed into a state flow. Collectors of
 * getConnectionState apply the side effects: a Failed state returns the phase to Idle, and a
 * Connected state logs an analytics event. After a successful connect, a listener on the connected
 * wedge resets state and phase on either kind of disconnect.
 */
package bluetooth

import app.analytics2.AppEvent
import app.analytics2.EventHandler
import com.belritra.blekeyboardwedgesdk.WedgeManager
import com.belritra.blekeyboardwedgesdk.WedgeSDKException
import com.belritra.blekeyboardwedgesdk.WedgeConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.permission2.Permission
import app.permission2.PermissionRequester
import app.phase2.PhaseListener
import app.phase2.PhaseSource
import app.phase2.ScanPhase
import wedge2.WedgeListener
import wedge2.WedgeQrCode

internal class BluetoothConnectionUseCaseImpl(
    private val analytics: EventHandler,
    private val wedgeManager: WedgeManager,
    private val deepLinkValidator: DeepLinkValidator,
    private val readBluetoothModePhase: PhaseSource,
    private val writeBluetoothModePhase: PhaseListener
) : BluetoothConnectionUseCase, KoinComponent {

    /**
     * Both are resolved from Koin lazily, on first use inside connect; the permission one uses the
     * "bluetoothPermission" qualifier.
     */
    private val connectionDelegate: Lazy<PermissionRequester> = inject()
    private val permissionDelegate: Lazy<Permission> = inject(named("bluetoothPermission"))

    /**
     * Starts Disconnected; as a StateFlow it doesn't re-emit a value equal to the current one.
     */
    private val connectionState = MutableStateFlow<BluetoothConnectionState>(BluetoothConnectionState.Disconnected)

    /**
     * Last code parsed in connect, stored before validation; it is null if nothing was parsed yet
     * or parsing returned null, in which case reconnect reports Failed.
     */
    private var pendingDevice: WedgeQrCode? = null

    /**
     * One shared callback, so results from both connect and reconnect go through onConnectResult.
     */
    private val onConnectionResult: (result: Pair<WedgeConnection?, WedgeSDKException?>) -> Unit = {
        onConnectResult(it)
    }

    private val wedgeListener = object : WedgeListener {
        // A sent code leaves state and phase unchanged; only the two disconnects reset them.
        override fun onCodeSent(w: WedgeConnection, error: WedgeSDKException?) {
            // No action needed
        }

        override fun onPeripheralDisconnected(w: WedgeConnection, error: WedgeSDKException?) {
            resetToDisconnected()
        }

        // A disconnect the app asked for also returns the state to Disconnected and the phase to Idle.
        override fun onClientSideDisconnectRequested(w: WedgeConnection) {
            resetToDisconnected()
        }
    }

    /**
     * Side effects run once per collector, phase update first. A StateFlow replays its current
     * value, so each new collector that subscribes while Connected logs the analytics event again.
     */
    override fun getConnectionState(): Flow<BluetoothConnectionState> {
        return connectionState
                .onEach(::updatePhase)
                .onEach(::trackConnectedEvent)
    }

    override suspend fun connect(deepLink: String) {
        // Any phase but IdlePhase, such as ConnectionPhase during an attempt, makes the call a
        // no-op, so overlapping calls don't start parallel connects.
        if (readBluetoothModePhase().value != ScanPhase.IdlePhase) return

        val connectionRepository = getConnectionRepository()
        val permissionRepository = getPermissionRepository()
        // Suspends until awaitPermission returns; parsing and connecting happen only after that.
        connectionRepository.awaitPermission(permissionRepository)

        val wedgeDevice = WedgeQrCode.parse(deepLink)
        pendingDevice = wedgeDevice

        // The link must carry svcUuid and projectCode query parameters, and WedgeQrCode.parse must
        // have returned a code.
        if (deepLinkValidator.isValidDeepLink(deepLink) && wedgeDevice != null) {
            writeBluetoothModePhase.setPhase(ScanPhase.ConnectionPhase)
            wedgeManager.connect(wedgeDevice, onConnectionResult)
        } else {
            // The phase is still Idle here, so updatePhase has nothing to reset.
            connectionState.value = BluetoothConnectionState.Failed(Throwable())
        }
    }

    /**
     * Unlike connect, this skips the phase check and the permission wait and doesn't set
     * ConnectionPhase.
     */
    override fun reconnect() {
        val wedgeDevice = pendingDevice
        if (wedgeDevice != null) {
            wedgeManager.connect(wedgeDevice, onConnectionResult)
        } else {
            connectionState.value = BluetoothConnectionState.Failed(Throwable())
        }
    }

    override fun disconnect() {
        // State isn't changed here; only the wedge listener resets it. With no connected wedge,
        // nothing happens.
        val wedgeConnection = wedgeManager.getConnectedWedge()
        wedgeConnection?.disconnect()
    }

    private fun onConnectResult(result: Pair<WedgeConnection?, WedgeSDKException?>) {
        // Success depends only on the exception being null; the WedgeConnection in the pair isn't
        // read.
        val ex = result.second
        if (ex == null) {
            connectWedgeListener()
            connectionState.value = BluetoothConnectionState.Connected
        } else {
            // Passes on the SDK exception's cause, or a bare Throwable when it has none.
            connectionState.value = BluetoothConnectionState.Failed(ex.cause ?: Throwable())
        }
    }

    private fun getPermissionRepository(): Permission {
        return permissionDelegate.value
    }

    private fun getConnectionRepository(): PermissionRequester {
        return connectionDelegate.value
    }

    private fun resetToDisconnected() {
        connectionState.value = BluetoothConnectionState.Disconnected
        writeBluetoothModePhase.setPhase(ScanPhase.IdlePhase)
    }

    private fun connectWedgeListener() {
        val wedgeConnection = wedgeManager.getConnectedWedge()
        wedgeConnection?.listener = wedgeListener
    }

    private fun trackConnectedEvent(state: BluetoothConnectionState) {
        if (state is BluetoothConnectionState.Connected) {
            analytics.handleEvent(AppEvent.DeviceLinkedBluetooth)
        }
    }

    /*
    * If the connection fails and the connection phase is active
    * we want to switch back to idle phase
    * */
    private fun updatePhase(state: BluetoothConnectionState) {
        if (state is BluetoothConnectionState.Failed) {
            val phase = readBluetoothModePhase().value
            if (phase == ScanPhase.ConnectionPhase) {
                writeBluetoothModePhase.setPhase(ScanPhase.IdlePhase)
            }
        }
    }
}
