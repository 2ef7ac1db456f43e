package app.usecase

import com.belritra.configs.BarcodeDecoding
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Decodes a barcode's raw bytes with the configured encoding. In FAIL mode a barcode that can't be
 * decoded gives null and is reported on decodeErrors().
 */
class DecodeUseCase {

    private val errors = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun decodeErrors(): Flow<Unit> = errors.asSharedFlow()

    /**
     * Without raw bytes the data as read is kept. FORCE replaces what the encoding can't read,
     * FALLBACK keeps the data as read.
     */
    fun decode(data: String, rawData: ByteArray, decoding: BarcodeDecoding): String? {
        if (rawData.isEmpty()) return data
        val charset = runCatching { Charset.forName(decoding.encoding) }.getOrNull()
        val action = if (decoding.mode == BarcodeDecoding.Mode.FORCE) CodingErrorAction.REPLACE else CodingErrorAction.REPORT
        val decoded = try {
            charset?.newDecoder()
                ?.onMalformedInput(action)
                ?.onUnmappableCharacter(action)
                ?.decode(ByteBuffer.wrap(rawData))
                ?.toString()
        } catch (e: CharacterCodingException) {
            null
        }
        return decoded ?: when (decoding.mode) {
            BarcodeDecoding.Mode.FAIL -> {
                errors.tryEmit(Unit)
                null
            }
            BarcodeDecoding.Mode.FALLBACK, BarcodeDecoding.Mode.FORCE -> data
        }
    }
}
