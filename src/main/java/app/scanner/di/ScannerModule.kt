/*
 * Koin module for scanner permissions. One PermissionChannel singleton is also exposed as
 * PermissionRepository. Two Permission definitions, named for camera and Bluetooth, are registered
 * alongside a PermissionRequester and a PermissionViewModel built by constructor injection.
 */
package app.scanner.di

import android.Manifest
import android.os.Build
import app.permission.PermissionChannel
import permission.ui.PermissionViewModel
import app.permission2.Permission
import app.permission2.PermissionRepository
import app.permission2.PermissionRequester
import strings.OverviewStrings
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module =
    module {
        single { PermissionChannel() } withOptions {
            // bind adds PermissionRepository as a second lookup type for the same singleton, so
            // both types resolve to one channel instance.
            bind<PermissionRepository>()
        }
        single(named("cameraPermission")) {
            Permission(
                listOf(Manifest.permission.CAMERA),
                rationaleTextResID = OverviewStrings.CAMERA_PERMISSION,
            )
        }
        single(named("bluetoothPermission")) {
            Permission(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    listOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    )
                } else {
                    listOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT,
                    )
                },
                rationaleTextResID = OverviewStrings.BLUETOOTH_PERMISSION,
            )
        }
        // get() is resolved by Koin from PermissionRequester's constructor parameter type.
        single { PermissionRequester(get()) }
        viewModelOf(::PermissionViewModel)
    }
