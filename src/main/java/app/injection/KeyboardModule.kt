/*
 * Declares the Koin dependency graph for the keyboard service. Every definition is scoped to
 * ExpressKeyboardService, so each scope instance builds at most one object per definition, on
 * first request, and all consumers in that scope share it. Configuration flows upward:
 * per-orientation height and style sources feed two qualified ConfigurationProvider pairs. Those
 * pairs and the orientation controller feed StyleConfigurationUseCase, which joins the language,
 * license, typing and predictions sources in KeyboardConfigurationUseCase. A second chain wraps
 * TextInjectionProvider in TextInjectionRepository, which both the typing configuration and
 * TextInjectionUseCase use before TextInjectionPresenter combines the use cases. The order of
 * definitions in the block does not matter, because each dependency is resolved only when an
 * instance is first built.
 */
package app.injection

import app.analytics2.ErrorListener
import com.belritra.keyboard.ExpressKeyboardService
import config.service.ConfigService
import keyboard.config.repository.ConfigRepositoryPair
import keyboard.config.repository.LandscapeHeightRepositoryImpl
import keyboard.config.repository.LandscapeStyleRepositoryImpl
import keyboard.config.repository.LanguageConfigurationRepositoryImpl
import keyboard.config.repository.LicenseConfigurationProviderImpl
import keyboard.config.repository.LicenseCredentials
import keyboard.config.repository.PortraitHeightRepositoryImpl
import keyboard.config.repository.PortraitStyleRepositoryImpl
import keyboard.config.repository.TypingConfigurationRepositoryImpl
import app.norbevan.ConfigSource
import app.norbevan.ConfigurationProvider
import app.norbevan.KeyboardConfigurationUseCase
import app.norbevan.LanguageConfigurationSource
import app.norbevan.LicenseConfigurationSource
import app.norbevan.PredictionsConfigurationProvider
import app.norbevan.StyleConfigurationUseCase
import app.norbevan.TypingConfigurationProvider
import app.keyboard.injection.ForegroundPackageStore
import app.keyboard.injection.TextInjectionProvider
import app.keyboard.injection.TextInjectionProvider2
import app.keyboard.injection.TextInjectionProviderImpl
import com.belritra.configs.Height
import com.belritra.configs.Style
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import screen.orientation.ScreenOrientationController
import screen.orientation.ScreenOrientationRepository
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.scopedOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import keyboard.textinjection.ExpressKeyboardController
import keyboard.textinjection.TextInjectionPresenter
import app.settings2.ViewSettingsStore
import app.state.ValueHolder
import text.injection.ExpressKeyboardUseCase
import text.injection.PackageNameSource
import scan.mode.ScanResultStream
import text.injection.TextInjectionRepository
import text.injection.TextInjectionUseCase

object KeyboardModule {
val module: Module = module {
    // Everything below lives as long as the keyboard service's scope.
    scope<ExpressKeyboardService> {
        // The controller receives the single ValueHolder defined below as its repository, so
        // anything else in this scope that asks for ScreenOrientationRepository sees that same
        // holder instance.
        scoped<ScreenOrientationController> {
            ScreenOrientationController(
                get<ScreenOrientationRepository>(),
            )
        }
        // Each get here must find a definition when the use case is first built; a missing or
        // mismatched definition makes Koin throw at that moment, not when the module is loaded.
        scoped<KeyboardConfigurationUseCase> {
            KeyboardConfigurationUseCase(
                get<LanguageConfigurationSource>(),
                get<LicenseConfigurationSource>(),
                get<StyleConfigurationUseCase>(),
                get<TypingConfigurationProvider>(),
                get<PredictionsConfigurationProvider>(),
            )
        }
        scoped<LicenseConfigurationSource> {
            LicenseConfigurationProviderImpl(
                get<LicenseCredentials>(),
            )
        }
        scoped<LanguageConfigurationSource> {
            LanguageConfigurationRepositoryImpl(
                get<ConfigService>(),
                get<ViewSettingsStore>(),
            )
        }
        scoped<ScreenOrientationRepository> { ValueHolder() }
        scoped<TypingConfigurationProvider> {
            TypingConfigurationRepositoryImpl(
                get<ConfigService>(),
                get<TextInjectionRepository>(),
            )
        }
        scoped<StyleConfigurationUseCase> {
            StyleConfigurationUseCase(
                get<ConfigService>(),
                get<ConfigurationProvider>(qualifier = named("portrait_settings")),
                get<ConfigurationProvider>(qualifier = named("landscape_settings")),
                get<ViewSettingsStore>(),
                get<ScreenOrientationController>(),
            )
        }
        // The four height and style sources share generic types, so the qualifier string is the
        // only thing telling them apart. A misspelled name here or in the lookups below fails only
        // at resolution time.
        scoped<ConfigSource<Height?>>(qualifier = named("portrait_height")) {
            PortraitHeightRepositoryImpl(
                get<ConfigService>(),
            )
        }
        scoped<ConfigSource<Height?>>(qualifier = named("landscape_height")) {
            LandscapeHeightRepositoryImpl(
                get<ConfigService>(),
            )
        }
        scoped<ConfigSource<Style?>>(qualifier = named("portrait_style")) {
            PortraitStyleRepositoryImpl(
                get<ConfigService>(),
            )
        }
        scoped<ConfigSource<Style?>>(qualifier = named("landscape_style")) {
            LandscapeStyleRepositoryImpl(
                get<ConfigService>(),
            )
        }
        // Pairs the portrait height and style sources into one ConfigurationProvider, which
        // StyleConfigurationUseCase requests by the "portrait_settings" name.
        scoped<ConfigurationProvider>(qualifier = named("portrait_settings")) {
            ConfigRepositoryPair(
                get<ConfigSource<Height?>>(qualifier = named("portrait_height")),
                get<ConfigSource<Style?>>(qualifier = named("portrait_style")),
            )
        }
        // The same pairing for landscape, looked up by StyleConfigurationUseCase under
        // "landscape_settings".
        scoped<ConfigurationProvider>(qualifier = named("landscape_settings")) {
            ConfigRepositoryPair(
                get<ConfigSource<Height?>>(qualifier = named("landscape_height")),
                get<ConfigSource<Style?>>(qualifier = named("landscape_style")),
            )
        }
        // Registers the LicenseCredentials object itself, so this definition hands out that
        // existing instance rather than constructing one.
        scoped<LicenseCredentials> { LicenseCredentials }
        scoped<TextInjectionProvider> {
            TextInjectionProviderImpl(
                get<ConfigService>(),
            )
        }
        // Because this is scoped, TypingConfigurationRepositoryImpl and TextInjectionUseCase
        // receive the same repository, wrapping the same TextInjectionProvider instance.
        scoped<TextInjectionRepository> {
            TextInjectionProvider2(
                get<TextInjectionProvider>(),
            )
        }
        // The scan stream is resolved under the "keyboardInjectionRepository" qualifier, so an
        // unqualified ScanResultStream definition would not satisfy it.
        scoped<TextInjectionUseCase> {
            TextInjectionUseCase(
                get<ScanResultStream>(named("keyboardInjectionRepository")),
                get<TextInjectionRepository>(),
            )
        }
        // A fresh CoroutineScope on the main dispatcher is created each time this definition
        // builds a presenter, so the presenter's coroutines start on the main thread.
        scoped<TextInjectionPresenter> {
            TextInjectionPresenter(
                get<ExpressKeyboardUseCase>(),
                get<TextInjectionUseCase>(),
                get<ErrorListener>(),
                CoroutineScope(Dispatchers.Main),
            )
        }
        // scopedOf builds each object from its constructor reference, resolving every constructor
        // parameter by type from this graph, so a new constructor parameter needs a matching
        // definition.
        scopedOf(::PredictionsConfigurationProvider)
        scopedOf(::ExpressKeyboardController)
        scopedOf(::ExpressKeyboardUseCase)
        // Also resolvable as PackageNameSource.
        scopedOf(::ForegroundPackageStore) { bind<PackageNameSource>() }
    }
}
}
