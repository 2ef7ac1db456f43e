/*
 * Wraps one Wedge peer described by a QR code, sending codes through a WedgeManager and forwarding
 * manager callbacks to an optional WedgeListener. A busy flag allows one code in flight: sendCode
 * sets it before handing bytes to the manager. It is cleared when sendData throws or when
 * notifyCodeSent reports completion. Disconnects started here go to the manager, while client-side
 * and peripheral disconnects only reach the listener.
 */
package com.belritra.blekeyboardwedgesdk

import java.nio.ByteBuffer
import java.util.UUID
import wedge2.Logger
import wedge2.WedgeListener
import wedge2.WedgeQrCode

class WedgeConnection internal constructor(
    private val qrCode: WedgeQrCode,
    private val wedgeManager: WedgeManager,
) {

    val name: String
        get() = qrCode.wedgeName

    /**
     * Null means callbacks are logged but delivered to no one.
     */
    internal var listener: WedgeListener? = null
    /**
     * True from the start of sendData until notifyCodeSent or a thrown send error; a second
     * sendCode in that window throws wedgeBusy.
     */
    private var busy: Boolean = false

    init {
        Logger.debug("Wedge created, name '$name'")
        // Packs the QR code's UUID into 16 bytes; the result is not kept.
        val uuid = UUID.fromString(qrCode.serviceUuid)
        val buffer = ByteBuffer.wrap(ByteArray(16))
        buffer.putLong(uuid.mostSignificantBits)
        buffer.putLong(uuid.leastSignificantBits)
        buffer.array()
    }

    internal fun disconnect() {
        Logger.info("Disconnect from Wedge '$name'")
        wedgeManager.disconnect(this)
    }

    internal fun handleClientDisconnect() {
        Logger.info("onClientSideDisconnectRequested in Wedge '$name'")
        listener?.onClientSideDisconnectRequested(this)
    }

    internal fun notifyCodeSent(error: WedgeSDKException?) {
        Logger.info("onCodeSent in Wedge '$name', error $error")
        busy = false
        listener?.onCodeSent(this, error)
    }

    internal fun notifyPeripheralDisconnected(error: WedgeSDKException?) {
        Logger.info("onPeripheralDisconnected in Wedge '$name', error $error")
        listener?.onPeripheralDisconnected(this, error)
    }

    /**
     * Send a code to a Wedge device.
     *
     * @param code content of the code.
     */
    @Throws(WedgeSDKException::class)
    fun sendCode(code: String) {
        Logger.info("Send code '$code' to Wedge '$name'")
        if (busy) {
            Logger.warn("Can't send codes to Wedge '$name' - the Wedge is busy.")
            throw WedgeSDKException.wedgeBusy()
        }
        val encryptedCode: ByteArray = try {
            code.toByteArray()
        } catch (e: Exception) {
            Logger.error("Encrypting the code failed: $e")
            throw WedgeSDKException.cryptographicException()
        }
        try {
            // Set before sendData so that a completion callback arriving during the call still
            // finds the flag set and clears it.
            busy = true
            wedgeManager.sendData(encryptedCode)
        } catch (e: WedgeSDKException) {
            busy = false
            throw e
        } catch (e: Exception) {
            busy = false
            // Other failures are wrapped so callers only see WedgeSDKException; a null message
            // becomes "Unknown error".
            throw WedgeSDKException.internalError(e.message ?: "Unknown error")
        }
    }

    /**
     * Representation of this object.
     *
     * @return description of this object.
     */
    override fun toString(): String = "Wedge(name=$name,qrCode=$qrCode)"
}
