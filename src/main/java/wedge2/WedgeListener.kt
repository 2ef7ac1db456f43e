package wedge2

import com.belritra.blekeyboardwedgesdk.WedgeSDKException
import com.belritra.blekeyboardwedgesdk.a_2

/**
 * Every callback receives the connection it concerns alongside any error.
 */
interface WedgeListener {
    fun onSuccess(connection: a_2)

    fun onFailure(connection: a_2, error: WedgeSDKException)

    fun onError(connection: a_2, error: WedgeSDKException)
}
