/*
 * Callbacks that take a WedgeConnection; the code-sent and peripheral-disconnect calls also carry
 * a nullable WedgeSDKException.
 */
package wedge2

import com.belritra.blekeyboardwedgesdk.WedgeSDKException
import com.belritra.blekeyboardwedgesdk.WedgeConnection

interface WedgeListener {
    fun onClientSideDisconnectRequested(connection: WedgeConnection)

    fun onCodeSent(connection: WedgeConnection, error: WedgeSDKException?)

    fun onPeripheralDisconnected(connection: WedgeConnection, error: WedgeSDKException?)
}
