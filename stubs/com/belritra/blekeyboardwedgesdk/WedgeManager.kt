// Stand-in for WedgeManager of the BLE Keyboard Wedge SDK (com.belritra.blekeyboardwedgesdk), which
// no registry serves. There is no Bluetooth peer here: a connect always succeeds, after a short while, with a
// WedgeConnection for the QR code, the data sent to it is kept in sentData, and disconnects are
// reported to the connection as the SDK does. loseConnection() plays the wedge PC going out of
// range: the connection is told, stays the connected wedge, and sends to it fail until a new connect.
package com.belritra.blekeyboardwedgesdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import wedge2.WedgeQrCode

class WedgeManager private constructor() {

    enum class State { DISCONNECTED, CONNECTED }

    var state: State = State.DISCONNECTED
        private set

    private var connectedWedge: WedgeConnection? = null

    val sentData: MutableList<ByteArray> = mutableListOf()

    fun connect(qrCode: WedgeQrCode, callback: (Pair<WedgeConnection?, WedgeSDKException?>) -> Unit) {
        connectedWedge?.let { disconnect(it) }
        // Finding and pairing with the wedge PC takes a moment; the answer comes on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val connection = WedgeConnection(qrCode, this)
            connectedWedge = connection
            state = State.CONNECTED
            callback(connection to null)
        }, CONNECT_TIME_MS)
    }

    fun getConnectedWedge(): WedgeConnection? = connectedWedge

    internal fun disconnect(connection: WedgeConnection) {
        if (connection !== connectedWedge) return
        connectedWedge = null
        state = State.DISCONNECTED
        connection.handleClientDisconnect()
    }

    /** The Bluetooth link to the wedge PC drops, as when it goes out of range. */
    fun loseConnection() {
        val connection = connectedWedge ?: return
        state = State.DISCONNECTED
        connection.notifyPeripheralDisconnected(WedgeSDKException.wedgeCommunicationError("connection lost"))
    }

    internal fun sendData(data: ByteArray) {
        val connection = connectedWedge?.takeIf { state == State.CONNECTED } ?: throw WedgeSDKException.wedgeNotConnected()
        sentData.add(data)
        connection.notifyCodeSent(null)
    }

    companion object {
        private const val CONNECT_TIME_MS = 1_000L

        @Volatile
        private var instance: WedgeManager? = null

        /** One manager per process, as in the SDK; the context would reach the Bluetooth adapter. */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): WedgeManager =
            instance ?: synchronized(this) { instance ?: WedgeManager().also { instance = it } }
    }
}
