package camera


import com.belritra.datacapture.core.source.Camera
import com.belritra.datacapture.core.source.FrameSourceState
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class CameraManagerImpl(
    private val cameraProvider: CameraProvider,
) : CameraManager2 {

    /**
     * Lazy delegates are synchronized by default. So each camera is fetched from the provider at
     * most once, on first request, and the same object is returned afterwards.
     */
    private val lazyFrontCamera: Camera by lazy {
        loadFrontCamera()
    }

    private val lazyBackCamera: Camera by lazy {
        loadBackCamera()
    }

    override fun getBackCamera(): Camera {
        return lazyBackCamera
    }

    override fun getFrontCamera(): Camera {
        return lazyFrontCamera
    }

    /**
     * Suspends the current coroutine and switches the given [camera] to [FrameSourceState.ON].
     *
     * If the transition is not allowed from the camera's current state, the camera state is not changed,
     * and the coroutine is resumed with `true`.
     *
     * @param camera The target camera.
     * @return the result reported by the camera for the state change, or `true` if the transition is not allowed.
     */
    override suspend fun turnOn(camera: Camera): Boolean = suspendCoroutine { continuation ->
        setFrameSourceState(continuation, camera, FrameSourceState.ON)
    }

    /**
     * Suspends the current coroutine and switches the given [camera] to [FrameSourceState.STANDBY].
     *
     * If the transition is not allowed from the camera's current state, the camera state is not changed,
     * and the coroutine is resumed with `true`.
     *
     * @param camera The target camera.
     * @return the result reported by the camera for the state change, or `true` if the transition is not allowed.
     */
    override suspend fun standby(camera: Camera): Boolean = suspendCoroutine { continuation ->
        setFrameSourceState(continuation, camera, FrameSourceState.STANDBY)
    }

    /**
     * Suspends the current coroutine and switches the given [camera] to [FrameSourceState.OFF].
     *
     * If the transition is not allowed from the camera's current state, the camera state is not changed,
     * and the coroutine is resumed with `true`.
     *
     * @param camera The target camera.
     * @return the result reported by the camera for the state change, or `true` if the transition is not allowed.
     */
    override suspend fun turnOff(camera: Camera): Boolean = suspendCoroutine { continuation ->
        setFrameSourceState(continuation, camera, FrameSourceState.OFF)
    }

    /**
     * Every path resumes the continuation, either at once or from the camera callback.
     */
    private fun setFrameSourceState(
        continuation: Continuation<Boolean>,
        camera: Camera,
        desiredState: FrameSourceState,
    ) {
        // Check if the requested state transition is allowed based on the current state
        val isTransitionAllowed = isTransitionAllowed(camera, desiredState)

        // Only an allowed transition reaches the camera. The coroutine then stays suspended until
        // the callback fires, and the callback must fire exactly once because suspendCoroutine
        // permits a single resume.
        if (isTransitionAllowed) {
            // Proceed with the state change if the transition is allowed
            camera.switchToDesiredState(desiredState, { successful ->
                resumeWithResult(continuation, successful)
            })
        } else {
            // Nothing to switch: report success without changing the camera state
            continuation.resumeWith(Result.success(true))
        }

    }

    private fun resumeWithResult(continuation: Continuation<Boolean>, successful: Boolean) {
        continuation.resumeWith(Result.success(successful))
    }

    /**
     * Requesting the camera's current state is never allowed, so it resolves to true without
     * touching the camera. Example: standby() on an OFF camera returns true and the camera stays
     * OFF.
     */
    private fun isTransitionAllowed(camera: Camera, requestedState: FrameSourceState): Boolean {
        // Any requested state other than ON, STANDBY or OFF skips the check and goes to the camera
        // unchanged.
        return when (requestedState) {
            FrameSourceState.ON -> {
                // Allow transitioning to ON state if the current state is OFF or STANDBY
                when(camera.currentState) {
                    FrameSourceState.OFF -> true
                    FrameSourceState.STANDBY -> true
                    else -> false
                }
            }
            FrameSourceState.STANDBY -> {
                // Allow transitioning to STANDBY state only from ON
                when(camera.currentState) {
                    FrameSourceState.ON -> true
                    else -> false
                }
            }
            FrameSourceState.OFF -> {
                // Allow transitioning to OFF state if the current state is ON or STANDBY
                when(camera.currentState) {
                    FrameSourceState.ON -> true
                    FrameSourceState.STANDBY -> true
                    else -> false
                }
            }
            else -> {
                // Handle any other requested states by default
                return true
            }
        }
    }

    private fun loadFrontCamera(): Camera {
        return cameraProvider.getFrontCamera()
    }

    private fun loadBackCamera(): Camera {
        return cameraProvider.getBackCamera()
    }

}
