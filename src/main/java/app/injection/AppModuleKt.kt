package app.injection

import org.koin.core.module.Module
import org.koin.dsl.module

internal val module: Module =
    module {
        // Reads globalComponent when first resolved, so AppComponent.initialize must run before
        // this is requested or the lateinit read throws.
        single {
            AppComponent.globalComponent.core
        }
    }
