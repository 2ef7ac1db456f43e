package inventorydi

import app.barcode.format.BarcodeValueFormatter
import app.barcode.format.CustomCsvUseCase
import app.barcode.format.DataToStringConverter
import app.barcode.format.ExportCsvViewModel
import app.barcode.format.ParserRepository
import app.barcode.format.ParserValueUseCase
import app.barcode.format.ScanToFileConfigUseCase
import app.barcode.format.ScanToFileFormatter
import app.export.GmtDateFormatter
import app.export.ParserConfigRegistry
import app.export.ScanToFileConfigRepository
import app.export.ShareFileExporter
import app.inventorycount.BarcodeCountStore
import app.inventorycount.BarcodeStore
import app.inventorycount.CameraHolder
import app.inventorycount.DataCaptureContextHolder
import app.inventorycount.presentation.InventoryListStateMapper
import app.inventorycount.presentation.InventoryListViewModel
import app.inventorycount.presentation.ValroTixParametersMapper
import app.inject.SymbologyResultGrouper
import resources.ResourceResolver
import app.inventorycount.InventoryCountConfigRepository
import app.inventorycount.ScanToFileConfigProviderImpl
import app.inventorycount.StatusProviderConfigRepositoryImpl
import app.inventorycount.presentation.InventoryCountInputParser
import app.inventorycount.presentation.InventoryCountViewModel
import app.inventorycount.presentation.InventoryScanViewModel
import app.scan.domain.ScanEventBus
import inventorycount.domain.BarcodeCountStatusProvider
import inventorycount.domain.BarcodeCountUseCase
import inventorycount.domain.ConfigFlowProvider
import inventorycount.domain.InventoryCountConfigurationUseCase
import inventorycount.domain.InventoryCountProductsUseCase
import inventorycount.domain.ListModeUseCase
import inventorycount.domain.ListModeUseCaseImpl
import inventorycount.domain.ScanModeUseCase
import inventorycount.domain.StartingScreenUseCaseImpl
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module
import processing.FilterUseCase
import processing.TransformUseCase
import scopes.defineScopes

/** The scope of one inventory count: its list, the counted items and the capture it uses. */
object InventoryCountScope

val inventoryCountModule = module {
    scope<InventoryCountScope> {
        // The load-list screen's capture, camera and list state.
        defineScopes()

        scopedOf(::InventoryCountConfigRepository)
        scopedOf(::InventoryCountConfigurationUseCase)
        scopedOf(::StartingScreenUseCaseImpl) { bind<ScanModeUseCase>() }
        scopedOf(::ListModeUseCaseImpl) { bind<ListModeUseCase>() }
        scopedOf(::StatusProviderConfigRepositoryImpl) { bind<ConfigFlowProvider>() }

        scopedOf(::DataCaptureContextHolder)
        scopedOf(::CameraHolder)
        scopedOf(::BarcodeCountStore)
        scopedOf(::BarcodeStore)

        scopedOf(::FilterUseCase)
        scopedOf(::TransformUseCase)
        scopedOf(::InventoryCountProductsUseCase)
        scopedOf(::BarcodeCountUseCase)
        scopedOf(::InventoryCountInputParser)
        scopedOf(::BarcodeCountStatusProvider)

        // The counted list's CSV export, with the count section's transformations or the
        // scan-to-file section as its columns.
        scoped<ParserRepository> { ParserConfigRegistry() }
        scoped<ScanToFileFormatter> { GmtDateFormatter() }
        scoped { ScanToFileConfigUseCase(ScanToFileConfigRepository(ScanToFileConfigProviderImpl(get())), get()) }
        scoped {
            CustomCsvUseCase(
                get(), get(), DataToStringConverter(), get(), get(),
                BarcodeValueFormatter(get(), get()),
                ParserValueUseCase(get(), get(), get()),
                Dispatchers.IO,
            )
        }
        scoped { ExportCsvViewModel(get(), ShareFileExporter(androidContext(), get()), ScanEventBus()) }

        viewModelOf(::InventoryCountViewModel)
        viewModelOf(::InventoryScanViewModel)
        scopedOf(::ValroTixParametersMapper)
        scoped { InventoryListStateMapper(ResourceResolver(androidContext()), SymbologyResultGrouper(get())) }
        viewModelOf(::InventoryListViewModel)
    }
}
