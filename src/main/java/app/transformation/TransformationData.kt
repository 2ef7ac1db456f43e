/*
 * Thin wrapper over a native data object that can be built from type, data and raw-data strings;
 * data reads through on each access.
 */
package app.transformation

import com.belritra.datacapture.transforamtion.internal.module.NativeTransformationData

class TransformationData(val impl: NativeTransformationData) {

    constructor(
        type: String,
        data: String,
        rawData: String
    ): this(NativeTransformationData.create(type, data, rawData))

    val data: String
        get() = impl.data
}
