/*
 * Holds three context providers fixed at construction and returns each through its own getter, so
 * callers pick one without building it.
 */
package app.capture

/**
 * Getters never create providers, only return these.
 */
class DataCaptureContextProviders(
    private val loggedInDataCaptureContextProvider: DataCaptureContextProvider,
    private val logInDataCaptureContextProvider: DataCaptureContextProvider,
    private val pelnoToDataCaptureContextProvider: DataCaptureContextProvider
) {
    fun getPelnoToProvider(): DataCaptureContextProvider = pelnoToDataCaptureContextProvider

    fun getLogInProvider(): DataCaptureContextProvider = logInDataCaptureContextProvider

    fun getLoggedInProvider(): DataCaptureContextProvider = loggedInDataCaptureContextProvider
}
