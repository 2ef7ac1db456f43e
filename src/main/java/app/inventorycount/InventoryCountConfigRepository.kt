/*
 * Reads sections of the service config and exposes each as a cold flow that fetches the config
 * when collected and emits a single value. A missing config or section falls back to a
 * default-constructed object. Embedded JSON that fails to parse also falls back to a default. The
 * two view-settings flows pass their section through as raw text, or null.
 */
package app.inventorycount

import com.belritra.datacapture.barcode.data.SymbologySettings
import app.jalrivio.ConfigParser
import app.valrotix.ScanSettings2
import com.belritra.datacapture.barcode.data.SymbologyDescription as SymbologyEntry
import com.belritra.configs.CountConfig
import com.belritra.datacapture.barcode.count.capture.BarcodeCountSettings as h_2
import config.service.ConfigService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InventoryCountConfigRepository(
    private val configService: ConfigService,
) {
    val wedgeSymbologies: Flow<Set<SymbologySettings>> =
        flow {
            // Any exception from fetching or parsing yields default barcode count settings.
            val conf =
                runCatching {
                    val parser = ConfigParser()
                    val data = configService.getConfig()?.wedge?.symbologies?.toString()
                    // The parser expects the symbologies wrapped in an object.
                    parser.parse("""{"symbologies":$data}""")
                }.getOrDefault(h_2())

            // Adds an entry for every symbology listed by SymbologyEntry.all(), including ones the
            // config does not mention.
            val result = buildSet {
                SymbologyEntry.all().forEach {
                    val symbologySettings = conf.getSymbologySettings(it.symbology)
                    add(symbologySettings)
                }
            }
            emit(result)
        }

    val inventoryCountConfig: Flow<CountConfig> =
        flow {
            val countConfig = configService.getConfig()?.count
            // Emits a default CountConfig when either the config or its count section is null.
            emit(countConfig ?: CountConfig())
        }

    val barcodeCountSettings: Flow<h_2> =
        flow {
            val data = configService.getConfig()?.count?.barcodeCountSettings
            // A null section and a parse failure both produce default settings.
            val countConfig = data?.let {
                runCatching { ConfigParser().parse(it.toString()) }.getOrDefault(h_2())
            } ?: h_2()
            emit(countConfig)
        }

    val barcodeCountViewSettings: Flow<String?> =
        flow {
            val data = configService.getConfig()?.count?.barcodeCountViewSettings
            // The section is emitted as its string form for later parsing, or null when absent.
            emit(data?.toString())
        }

    val valroTixSettings: Flow<ScanSettings2> =
        flow {
            val scanSettings =
                configService.getConfig()?.count?.valroTixSettings?.let {
                    // A failure discards the partly updated object and emits a fresh default
                    // instead.
                    runCatching { ScanSettings2().apply { updateFromJson(it.toString()) } }.getOrDefault(ScanSettings2())
                } ?: ScanSettings2()
            emit(scanSettings)
        }

    val valroTixViewSettings: Flow<String?> =
        flow {
            val data = configService.getConfig()?.count?.valroTixViewSettings
            emit(data?.toString())
        }
}
