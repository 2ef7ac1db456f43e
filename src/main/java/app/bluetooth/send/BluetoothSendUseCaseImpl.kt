package app.bluetooth.send

import app.barcode2.BarcodeWithQuantity
import barcode.BarcodeDtoMapper
import com.belritra.blekeyboardwedgesdk.WedgeManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class BluetoothSendUseCaseImpl(
    private val wedgeManager: WedgeManager,
    private val barcodeDtoMapper: BarcodeDtoMapper
) : BluetoothSendUseCase {
    /**
     * Cold flow: nothing is sent until collected, and each collection sends again.
     */
    override fun invoke(barcodes: List<BarcodeWithQuantity>): Flow<SendResult> = flow {
        sendData(barcodes)
    }

    // Emits the initial state, then Sent (also when no wedge is connected) or the failure.
    private suspend fun FlowCollector<SendResult>.sendData(barcodes: List<BarcodeWithQuantity>) {
        // Collectors see Sending before the send starts.
        emit(SendResult.Sending)
        // Exceptions from mapping or sending become Error instead of failing the flow.
        emit(
            runCatching { wedgeManager.getConnectedWedge()?.sendCode(barcodeDtoMapper.map(barcodes)) }
                .map { SendResult.Sent }
                .getOrElse { SendResult.Error(it) }
        )
    }
}
