package com.belritra.blekeyboardwedgesdk

/**
 * All the possible errors in the BLE Keyboard Wedge SDK.
 */
class WedgeSDKException(message: String?) : Exception(message) {

    override fun equals(other: Any?): Boolean {
        return (other as? WedgeSDKException)?.let {
            return (it.message == message)
        } ?: false
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

   companion object {
       /**
        * The Bluetooth Low Energy is not available on this Android device.
        */
       fun bluetoothNotAvailable() = WedgeSDKException("Bluetooth Low Energy not available on device")

       /**
        * The Bluetooth Low Energy is not available on the Wedge PC.
        */
       fun wedgeBluetoothNotAvailable() = WedgeSDKException("Bluetooth Low Energy not available on Wedge PC")


       /**
        * Bluetooth Scanning failed.
        */
       fun scanningFailed() = WedgeSDKException("Bluetooth Low Energy scanning failed")

       /*
        * Currently another operation is already running and the current one cannot be executed at the same time.
        */
       fun busy() = WedgeSDKException("Busy")

       //   An error occurred in the cryptographic functions.
       fun cryptographicException(): WedgeSDKException = WedgeSDKException("Cryptographic Error")

       /*
        * An internal Error occurred. Details are described in cause.
        */
       fun internalError(cause: String): WedgeSDKException =
           WedgeSDKException("Internal error: $cause")

       /*
         * The Wedge is still busy with a previous code.
         */
       fun wedgeBusy(): WedgeSDKException = WedgeSDKException("Wedge busy")

       /*
        * An error occurred while communicating with the Wedge. cause describes the problem.
        */
       fun wedgeCommunicationError(cause: String): WedgeSDKException =
           WedgeSDKException("Wedge communication error: $cause")

       /*
        * The Wedge is not connected.
        */
       fun wedgeNotConnected(): WedgeSDKException = WedgeSDKException("Wedge not connected")

       /*
        * An operation did not complete in time.
        */
       fun wedgeTimeout(): WedgeSDKException = WedgeSDKException("Wedge timeout")

       /*
        * The requested functionality is not implemented in the Wedge.
        */
       fun wedgeUnsupported(): WedgeSDKException = WedgeSDKException("Wedge unsupported")
    }
}
