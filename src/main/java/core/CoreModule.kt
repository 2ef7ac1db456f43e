package core

import app.injection.AppComponent
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {
    val module: Module =
        module {
            // Reads globalComponent when first resolved, so AppComponent.initialize must run before
            // this is requested or the lateinit read throws.
            single {
                AppComponent.globalComponent.core
            }
        }
}
