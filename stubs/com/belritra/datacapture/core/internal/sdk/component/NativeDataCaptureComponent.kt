// Stand-in for the scanning SDK's native data capture component handle (what a parser gives from
// asDataCaptureComponent); it carries the component's identifier.
package com.belritra.datacapture.core.internal.sdk.component

class NativeDataCaptureComponent(val identifier: String)
