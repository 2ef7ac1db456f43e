package wedge2

import com.belritra.blekeyboardwedgesdk.WedgeSDKException
import com.belritra.blekeyboardwedgesdk.WedgeConnection

/**
 * Every callback receives the connection it concerns alongside any error.
 */
interface WedgeListener {
    fun onSuccess(connection: WedgeConnection)

    fun onFailure(connection: WedgeConnection, error: WedgeSDKException?)

    fun onError(connection: WedgeConnection, error: WedgeSDKException?)
}
