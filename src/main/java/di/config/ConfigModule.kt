package di.config

import Of.h_2
import Qf.a_2
import Xf.b_2
import config.service.ConfigService
import config.service.LabelScanConfigProvider
import config.service.LabelScanConfigServiceImpl

/**
 * Registers [LabelScanConfigProvider] as a singleton in the root scope,
 * backed by [LabelScanConfigServiceImpl].
 */
val module: a_2 = b_2.b(false, { koinModule: a_2 ->
    val definition: (Vf.b_2, Sf.a_2) -> LabelScanConfigProvider = { scope, _ ->
        LabelScanConfigServiceImpl(
            scope.g(gf.b_2::class, null, null),
            scope.g(ConfigService::class, null, null)
        )
    }
    val qualifier = Uf.c_2.e.a()
    val kind = Mf.d_2.Singleton
    // A singleton definition: every resolution of LabelScanConfigProvider in this scope shares one
    // instance, built on first request.
    val beanDefinition = Mf.b_2(qualifier, LabelScanConfigProvider::class, null, definition, kind, emptyList())
    val factory = h_2(beanDefinition)
    koinModule.g(factory)
    if (koinModule.e()) {
        koinModule.i(factory)
    }
    Mf.e_2(koinModule, factory)
}, 1, null)
