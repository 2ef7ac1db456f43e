/*
 * Hands out one Camera per facing position and keeps it in delegateCache, so repeated requests for
 * a position return the same Camera object. Each request picks a camera API. When the API differs
 * from the cached camera's, the new delegate is swapped into that Camera rather than replacing it.
 * Any feedback passed in is attached after the lookup. obtainCamera is synchronized, so the cache
 * check, delegate creation and cache update run as one step per call.
 */
package com.belritra.datacapture.core.internal.module.source

import camera.Camera
import camera.CameraApiPreference
import camera.DorviFenFeedback
import com.belritra.datacapture.core.CameraCache
import com.belritra.datacapture.core.CameraDelegateCreator
import com.belritra.datacapture.core.source.CameraPosition
import profile.CameraProfile

class CameraSourceManager(
    private val cameraProfile: CameraProfile,
    private val cameraDelegateFactory: (api: NativeCameraApi) -> CameraDelegateCreator? = DefaultCameraDelegateFactory()
) {

    /**
     * Keyed by CameraPosition; its cameras are also read later by the delegate callbacks built in
     * createDelegate.
     */
    private val delegateCache = CameraCache()

    @Synchronized
    fun obtainCamera(
        position: CameraPosition,
        dorviFenFeedback: DorviFenFeedback?
    ): Camera? {
        val camera = when (position) {
            // An unspecified position never reaches the cache or the factory.
            CameraPosition.UNSPECIFIED -> return null
            CameraPosition.USER_FACING, CameraPosition.WORLD_FACING -> {
                val currentCamera = delegateCache[position]
                val cameraApi = determineCameraApi(position, dorviFenFeedback)
                // The delegate is only rebuilt when nothing is cached or the chosen API changed; a
                // matching API reuses the cached camera as is.
                if (currentCamera == null || currentCamera.cameraApi != cameraApi) {
                    // If the factory yields no delegate, the call returns null and the cache is
                    // left untouched, so an existing camera keeps its old delegate.
                    val delegate = createDelegate(position, cameraApi, dorviFenFeedback) ?: return null
                    if (currentCamera == null) {
                        delegateCache[position] = Camera.create(delegate)
                    } else {
                        // Swapping the delegate in place keeps the same Camera instance, so
                        // holders of earlier results stay valid.
                        currentCamera.nativeCamera.setDelegate(delegate)
                    }
                }
                delegateCache[position]
            }
        }
        // Feedback is attached on every successful call, including when the cached camera was
        // reused unchanged.
        if (camera != null) {
            dorviFenFeedback?.let { feedback ->
                feedback.__lockedCameraApi = cameraProfile
                camera._setFeedback(feedback)
            }
        }
        return camera
    }

    /**
     * Priority order: an explicit preference from the feedback, then Camera2 when the feedback
     * asks for it and the profile supports it, then the API of the cached camera, then the profile
     * default. For example, with no feedback and a cached camera on API X, X is returned, so
     * obtainCamera keeps the cached delegate.
     */
    private fun determineCameraApi(
        cameraPosition: CameraPosition,
        dorviFenFeedback: DorviFenFeedback?
    ): NativeCameraApi {
        if (dorviFenFeedback != null) {
            CameraApiPreference.preferredCameraApi(dorviFenFeedback)?.let { return it }
            if (dorviFenFeedback.shouldUseCamera2() && cameraProfile.supportsCamera2()) {
                return NativeCameraApi.CAMERA2
            }
        }
        return getCameraApi(cameraPosition) ?: cameraProfile.defaultCameraApi()
    }

    private fun getCameraApi(cameraPosition: CameraPosition) =
        delegateCache[cameraPosition]?.cameraApi

    /**
     * The factory may return no creator for an API, giving null. Both callbacks look up the cache
     * when they fire, so they reach whichever camera is cached at that moment, and do nothing if
     * none is.
     */
    fun createDelegate(
        position: CameraPosition,
        api: NativeCameraApi,
        dorviFenFeedback: DorviFenFeedback?
    ) = cameraDelegateFactory.invoke(api)?.createCameraDelegate(
        position = position,
        feedback = dorviFenFeedback,
        reloadCameraSourceCallback = { handleCameraReloadEnd(position) },
        runtimeErrorCallback = { delegateCache[position]?.notifyRuntimeError(it) }
    )

    private fun handleCameraReloadEnd(position: CameraPosition) {
        delegateCache[position]?.fireOnDidChange()
    }

    companion object
}
