/*
 * Registers scoped Koin definitions for barcode scanning, where settings and symbology providers
 * feed BarcodeCaptureRepository, camera settings feed CameraProvider, and the switches, session
 * controller and use cases build on those. Each definition resolves its dependencies by type with
 * get() when first requested, so declaration order does not matter, and each object is created
 * once per scope.
 */
package app.di4

import app.capture.DataCaptureContextProviders
import app.scanning.control.BarcodeCaptureSwitch
import app.scanning.control.CameraSwitch
import app.scanning.control.ScanSessionController
import org.koin.dsl.ScopeDSL
import scan.barcode2.BarcodeCaptureRepository
import scan.barcode2.BarcodeCaptureSettingsProvider
import scan.barcode2.CameraProvider
import scan.barcode2.CameraSettingsProvider
import scan.barcode2.DataCaptureContextProvider
import scan.barcode2.SymbologyNameProvider
import usecase.DeviceNameUseCase
import usecase.SessionUseCase

fun ScopeDSL.registerDependencies() {
    scoped {
        val barcodeCaptureSettingsProvider: BarcodeCaptureSettingsProvider = get()
        val symbologyNameProvider: SymbologyNameProvider = get()
        BarcodeCaptureRepository(
            barcodeCaptureSettingsProvider,
            symbologyNameProvider
        )
    }
    scoped {
        BarcodeCaptureSettingsProvider()
    }
    scoped {
        CameraProvider(
            cameraSettingsProvider = get()
        )
    }
    scoped {
        CameraSettingsProvider()
    }
    scoped {
        SymbologyNameProvider()
    }
    scoped {
        BarcodeCaptureSwitch(
            barcodeCaptureRepository = get()
        )
    }
    scoped {
        CameraSwitch(
            cameraRepository = get()
        )
    }
    scoped {
        ScanSessionController(
            dataCaptureContextRepository = get(),
            cameraRepository = get(),
            barcodeCaptureRepository = get()
        )
    }
    scoped {
        DeviceNameUseCase(
            barcodeCaptureRepository = get(),
            resourceResolver = get()
        )
    }
    scoped{
        SessionUseCase(
            dataCaptureContextProvider = get(),
            deviceNameUseCase = get()
        )
    }
    // This DataCaptureContextProvider comes from scan.barcode2, not the app.capture interface; it
    // wraps the DataCaptureContextProviders holder, which has to be resolvable from this scope or
    // a parent.
    scoped {
        val dataCaptureContextProviders: DataCaptureContextProviders = get()
        DataCaptureContextProvider(
            dataCaptureContextFactory = dataCaptureContextProviders
        )
    }
}
