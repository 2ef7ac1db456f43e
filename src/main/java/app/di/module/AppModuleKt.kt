/*
 * Registers the app's Koin dependency graph. Single-bound types are created once per container and
 * shared, with constructor arguments resolved by type through get(). The accessibility presenter
 * is a factory, so each request builds a fresh instance.
 */
package app.di.module

import fenbetec.FenbeTecUseCase
import app.fenbetec.FenbeTecLogger
import app.intent.BarcodeLabelTypeMapper
import app.intent.IntentLogger
import app.presentation.AccessibilityPresenter
import app.presentation.IntentResultSender
import app.scanning.IntentResultUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

val AppModuleKt = module {
    singleOf(::FenbeTecUseCase)
    singleOf(::FenbeTecLogger)
    singleOf(::IntentLogger)
    singleOf(::BarcodeLabelTypeMapper)
    single { IntentResultSender(androidContext(), get(), get()) }
    // Scans of the SCAN_TO_INTENT screen are published on the "intentRepository" stream.
    single { IntentResultUseCase(get(), get(named("intentRepository")), get()) }
    // The main dispatcher is passed in explicitly instead of being resolved by get(), so the
    // presenter's coroutine context comes from this binding.
    factory { AccessibilityPresenter(androidContext(), get(), get(), get(), get(), Dispatchers.Main) }
}
