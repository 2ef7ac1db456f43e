/*
 * Registers one Koin definition that builds a LabelScanConfigServiceImpl from a Json and a
 * ConfigService already in the container. It is exposed only as LabelScanConfigProvider.
 */
package di.config

import config.service.ConfigService
import config.service.LabelScanConfigProvider
import config.service.LabelScanConfigServiceImpl
import kotlinx.serialization.json.Json
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Registers [LabelScanConfigProvider] as a singleton in the root scope,
 * backed by [LabelScanConfigServiceImpl].
 */
val module: Module = module(false) {
    // Both dependencies are resolved when the singleton is first created, without a qualifier or
    // parameters. Creation fails if either type is not registered.
    val definition: Definition<LabelScanConfigProvider> = { _ ->
        LabelScanConfigServiceImpl(
            get(Json::class, null, null),
            get(ConfigService::class, null, null)
        )
    }
    // Binding as single means every request for LabelScanConfigProvider receives the same
    // instance.
    single<LabelScanConfigProvider>(definition = definition)
}
