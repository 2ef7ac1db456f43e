/*
 * Boolean callback that ignores its result, for callers wanting no completion.
 */
package com.belritra.datacapture.core.internal.module.source

object NoOpCallbackLambda : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
