package di

import app.capture.DataCaptureContextProvider
import app.capture.DataCaptureContextProviders
import app.datacapture.DataCaptureContextUseCase
import app.dorvifen.ConfigMapperImpl
import app.dorvifen.ConfigRepositoryImpl
import app.dorvifen.DefaultSettingsProvider
import app.dorvifen.DorviFenFactoryImpl
import app.dorvifen.DorviFenManager
import app.dorvifen.DorviFenSettingsFactoryImpl
import app.dorvifen.FrameSourceController
import app.dorvifen.LabelCollector
import app.dorvifen.LabelMapperImpl
import app.dorvifen.LabelResultWriter
import app.export.ShareFileExporter
import app.scanner.ui.DataCaptureViewFactory
import app.scanner.ui.DataCaptureViewProvider
import app.scanner.ui.ZoomGestureHandler
import app.zallador.CaptureLabelControllerUseCase
import app.zallador.CapturedLabelRepository
import app.zallador.ConfigurationRepository
import app.zallador.DorviFenRepository
import app.zallador.DorviFenUseCase
import app.zallador.ExportLabelsUseCase
import app.zallador.LabelCameraRepository
import app.zallador.ScanSettingsRepository
import camera.DefaultCameraProvider
import dorvifen.presentation.DorviFenViewModel
import dorvifen.presentation.LabelItemMapper
import dorvifen.presentation.LabelResultMapper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.dsl.onClose
import resources.ResourceResolver

/** The label capture screen: its mode and camera, the captured labels, their export and its view model. */
val dorviFenModule = module {
    scope<DorviFenScope> {
        scoped<DataCaptureContextProvider> { get<DataCaptureContextProviders>().getLoggedInProvider() }
        scoped {
            DorviFenManager(DorviFenSettingsFactoryImpl(), DorviFenFactoryImpl(get()), get(), LabelMapperImpl())
        } binds arrayOf(DorviFenRepository::class, ScanSettingsRepository::class)
        scoped<LabelCameraRepository> { FrameSourceController(DefaultCameraProvider(), DefaultSettingsProvider(), get()) }
        scoped<CapturedLabelRepository> { LabelCollector() }
        scoped<ConfigurationRepository> { ConfigRepositoryImpl(get(), ConfigMapperImpl()) }
        scoped { DorviFenUseCase(get(), get(), get(), get()) }
        scoped { CaptureLabelControllerUseCase(get(), get()) }
        scoped {
            val resources = ResourceResolver(androidContext())
            ExportLabelsUseCase(ShareFileExporter(androidContext(), resources), LabelResultWriter(resources), get())
        }
        scoped<LabelResultMapper> { LabelItemMapper(ResourceResolver(androidContext())) }
        // The screen injects the view model from this scope, so closing the scope ends its work.
        scoped { DorviFenViewModel(get(), get(), get(), get(), get(), get()) } onClose { it?.viewModelScope?.cancel() }
        scoped {
            DataCaptureViewProvider(Dispatchers.Main, DataCaptureViewFactory(DataCaptureContextUseCase(get())), ZoomGestureHandler(), androidContext())
        }
    }
}
