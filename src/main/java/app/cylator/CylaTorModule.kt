package app.cylator

import app.cylator.domain.CylaTorUseCase
import app.di4.registerDependencies
import core.CoreScope
import org.koin.core.component.getScopeId
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The connect-by-scanning screen: its camera and capture, and the Barcode Link session it connects. */
val cylaTorModule = module {
    scope<CylaTorScope> {
        registerDependencies()
        scoped { CylaTorUseCase(get(), core().get()) }
        scoped { CylaTorViewModel(get(), get(), get(), core().get(), core().get(), get(), get()) }
    }
}

/** The Barcode Link session's scope, which MainActivity's links connect through too. */
private fun Scope.core(): Scope = getKoin().getOrCreateScope<CoreScope>(CoreScope.getScopeId())
