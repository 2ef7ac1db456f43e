// Stand-in for WedgeManager of the BLE Keyboard Wedge SDK (com.belritra.blekeyboardwedgesdk), which
// no registry serves. There is no Bluetooth peer here: a connect always succeeds with a
// WedgeConnection for the QR code, the data sent to it is kept in sentData, and disconnects are
// reported to the connection as the SDK does.
package com.belritra.blekeyboardwedgesdk

import android.content.Context
import wedge2.WedgeQrCode

class WedgeManager private constructor() {

    enum class State { DISCONNECTED, CONNECTED }

    var state: State = State.DISCONNECTED
        private set

    private var connectedWedge: WedgeConnection? = null

    val sentData: MutableList<ByteArray> = mutableListOf()

    fun connect(qrCode: WedgeQrCode, callback: (Pair<WedgeConnection?, WedgeSDKException?>) -> Unit) {
        connectedWedge?.let { disconnect(it) }
        val connection = WedgeConnection(qrCode, this)
        connectedWedge = connection
        state = State.CONNECTED
        callback(connection to null)
    }

    fun getConnectedWedge(): WedgeConnection? = connectedWedge

    internal fun disconnect(connection: WedgeConnection) {
        if (connection !== connectedWedge) return
        connectedWedge = null
        state = State.DISCONNECTED
        connection.handleClientDisconnect()
    }

    internal fun sendData(data: ByteArray) {
        val connection = connectedWedge ?: throw WedgeSDKException.wedgeNotConnected()
        sentData.add(data)
        connection.notifyCodeSent(null)
    }

    companion object {
        @Volatile
        private var instance: WedgeManager? = null

        /** One manager per process, as in the SDK; the context would reach the Bluetooth adapter. */
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context): WedgeManager =
            instance ?: synchronized(this) { instance ?: WedgeManager().also { instance = it } }
    }
}
