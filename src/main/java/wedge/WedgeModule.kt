/*
 * Declares the keyboard-wedge dependencies inside a Koin scope tied to AppListener: mappers, the
 * deep-link validator, WedgeManager, the phase store, provider and setter, and the configuration,
 * connection and send use cases. Every definition is scoped, so each scope instance holds one
 * object per definition and shares it with everything resolved from that scope. Each bind call
 * registers an interface as an extra key for that same object.
 */
package wedge

import android.content.Context
import barcode.BarcodeDtoMapper
import bluetooth.BluetoothConnectionUseCase
import bluetooth.BluetoothConnectionUseCaseImpl
import bluetooth.DeepLinkValidator
import bluetooth.mode2.BluetoothModePhaseProvider
import bluetooth.mode2.BluetoothModePhaseRepository
import bluetooth.mode2.BluetoothModePhaseSetter
import com.belritra.blekeyboardwedgesdk.WedgeManager
import app.configuration.DeepLinkHandler
import app.configuration.EnsureConfigurationUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module
import app.phase2.PhaseListener
import app.phase2.PhaseSource
import app.bluetooth.send.BluetoothSendUseCase
import app.bluetooth.send.BluetoothSendUseCaseImpl
import app.phase3.PhaseStore

val wedgeModule: Module =
    module {
        scope<AppListener> {
            scopedOf(::BarcodeDtoMapper)

            scopedOf(::DeepLinkValidator)

            // WedgeManager comes from its getInstance factory rather than a constructor, so this
            // definition uses a lambda that pulls Context from Koin. A Context definition must
            // therefore be reachable here.
            scoped {
                val context = get<Context>()

                WedgeManager.getInstance(context)
            }

            // scopedOf builds constructor arguments through get(), so every parameter type must be
            // declared in a loaded module.
            scopedOf(::PhaseStore) {
                bind<BluetoothModePhaseRepository>()
            }

            scopedOf(::BluetoothModePhaseProvider) {
                bind<PhaseSource>()
            }

            scopedOf(::BluetoothModePhaseSetter) {
                bind<PhaseListener>()
            }

            scopedOf(::EnsureConfigurationUseCaseImpl) {
                bind<DeepLinkHandler>()
            }

            scopedOf(::BluetoothConnectionUseCaseImpl) {
                bind<BluetoothConnectionUseCase>()
            }

            scopedOf(::BluetoothSendUseCaseImpl) {
                bind<BluetoothSendUseCase>()
            }
        }
    }
