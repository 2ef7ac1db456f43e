/*
 * Wraps a native transformation. Factory.fromJson builds one from a JSON string, and transform
 * runs it on wrapped inputs. Both native calls report failure through result objects, which are
 * rethrown as JSONException or IllegalStateException.
 */
package app.transformation

import com.belritra.datacapture.transforamtion.internal.module.NativeTransformation
import org.json.JSONException

class Transformation(private val impl: NativeTransformation) {

    @Throws(IllegalStateException::class)
    fun transform(inputs: List<TransformationData>): TransformationData {
        // Each input is unwrapped to its native handle and collected into a new ArrayList for the
        // native call.
        val result = impl.transformAndroid(inputs.mapTo(ArrayList()) { it.impl })

        return if (result.ok) {
            TransformationData(result)
        } else {
            throw IllegalStateException(result.errorMessage)
        }
    }

    companion object Factory {

        @Throws(JSONException::class)
        fun fromJson(json: String): Transformation {
            val transformationResult = NativeTransformation.createFromJsonString(json)

            return if (transformationResult.ok()) {
                return Transformation(transformationResult.value())
            } else {
                throw JSONException(transformationResult.error())
            }
        }
    }
}
