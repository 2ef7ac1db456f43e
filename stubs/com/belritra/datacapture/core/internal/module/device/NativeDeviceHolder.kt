// Stand-in for the scanning SDK's native hook that tells the SDK which device it runs on (the
// SDK's native library is not available): the device the app sets is kept.
package com.belritra.datacapture.core.internal.module.device

import android.content.Context

object NativeDeviceHolder {
    @Volatile
    private var currentDevice: AndroidDevice? = null

    @JvmStatic
    fun setCurrentDevice(device: AndroidDevice) {
        currentDevice = device
    }
}

/** The device the app runs on. */
class AndroidDeviceInfo(context: Context)

class AndroidDevice(info: AndroidDeviceInfo)
