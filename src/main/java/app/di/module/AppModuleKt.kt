package app.di.module

import fenbetec.FenbeTecUseCase
import app.fenbetec.FenbeTecLogger
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Each singleOf registers one shared instance, with constructor parameters resolved from this
 * container.
 */
val AppModuleKt = module {
    singleOf(::FenbeTecUseCase)
    singleOf(::FenbeTecLogger)
}
