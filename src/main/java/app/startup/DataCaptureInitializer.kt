/*
 * Connects the app's Android implementations to the native data capture SDK at startup. The core
 * module provider is registered on every call. The native libraries are loaded next. Only when
 * loading succeeds does the object mark itself initialized and install the app context and the
 * platform services the native side calls back into. The flag is volatile so other threads read
 * its latest value.
 */
package app.startup

import android.content.Context
import app.localization.ResourceLocalizer
import app.provider.CoreModuleProvider
import app.provider.ProviderRegistry
import app.runtime.AppContextProvider
import app.runtime.ThreadFactoryImpl
import com.belritra.datacapture.core.internal.module.device.AndroidDeviceInfo as J6_2
import com.belritra.datacapture.core.internal.module.device.AndroidDevice as P0_2
import com.belritra.keyboardwedge.R
import com.belritra.datacapture.core.internal.module.data.NativeDataDecodingFactory
import com.belritra.datacapture.core.internal.module.device.NativeDeviceHolder
import com.belritra.datacapture.core.internal.module.https.NativeHttps
import com.belritra.datacapture.core.internal.module.https.AndroidHttpsFactory as n7_2
import com.belritra.datacapture.core.internal.module.data.AndroidDataDecoding as n8_2
import com.belritra.internal.sdk.bar.AndroidFilesystem as u4_2
import com.belritra.internal.sdk.bar.Filesystem
import com.belritra.internal.sdk.bar.LocalizerHandler
import com.belritra.internal.sdk.bar.ThreadFactory

internal object DataCaptureInitializer {
    @Volatile
    var initialized: Boolean = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        // Runs before the library check, so the provider is registered even when loading fails.
        ProviderRegistry.register(CoreModuleProvider())
        // The native components are only set up once the core libraries are loaded.
        if (!DefaultLibraryLoader.getInstance(context).loadLibraries("bar", "sdc-core")) {
            // On failure initialized stays false and none of the native components below are
            // installed.
            return
        }

        // The flag is set before the components below are installed.
        initialized = true
        val appContext = context.applicationContext
        AppContextProvider.initialize(appContext)
        // The priority comes from an integer resource and is handed to the thread factory used by
        // the SDK.
        val threadPriority = context.resources.getInteger(R.integer.sdc_thread_priority)
        ThreadFactory.setFactory(ThreadFactoryImpl(threadPriority))
        NativeDataDecodingFactory.setDataDecoding(n8_2())
        // Filesystem and device info receive the context as passed in, not the application
        // context.
        Filesystem.setInstance(u4_2(context))
        LocalizerHandler.setDefaultLocalizer(ResourceLocalizer(context))
        NativeHttps.setFactory(n7_2())
        NativeDeviceHolder.setCurrentDevice(P0_2(J6_2(context)))
    }
}
