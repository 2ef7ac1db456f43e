/*
 * A contract for restriction-derived values: user, server, license, device name and configs. It
 * also carries a boolean status stream and two refresh hooks.
 */
package com.belritra.express.mdm

import io.reactivex.subjects.BehaviorSubject

import com.belritra.configs.Config

interface RestrictionsSource {
    fun refresh()
    val userId: String?
    val serverUrl: String?
    val licenseKey: String?
    val mdmDeviceName: String?
    val configs: List<Config>
    val statusSubject: BehaviorSubject<Boolean>
    fun onResume()
}
