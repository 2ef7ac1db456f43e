package support

import app.barcode.upload.BarcodeGrouper
import app.barcode.upload.BarcodeUploadRepositoryImpl
import app.licensing.ConfigurationObserver
import app.licensing.ConfigurationSource
import app.licensing.LicenseKeyHolder
import app.messages.MessageRepository
import app.messages.MessageRepositoryImpl
import app.phase.PhaseHolder
import app.websocket.BarcodeDeepLinkParser
import app.websocket.DeepLinkParser
import app.websocket.ScanSocketClient
import app.websocket.WebSocketClient
import barcode.sync.BarcodeProcessor
import barcode.sync.BarcodeRepository
import barcode.sync.RepositoryBarcodeProcessor
import choice.ChoiceProvider
import connection.SocketConnectionRepository
import core.CoreScope
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module
import pelnoto.connection.ConnectionController
import pelnoto.connection.ConnectionControllerImpl
import pelnoto.connection.ConnectionRepository
import pelnoto.messages.ConfigurationMessageMapper
import pelnoto.messages.MessageMapper

object SupportModule {
    val module: Module =
        module {
            // The Barcode Link session: one socket, its connection, phase, configuration and scan
            // upload per CoreScope instance, released when the scope closes.
            scope<CoreScope> {
                scopedOf(::ScanSocketClient) {
                    bind<WebSocketClient>()
                }

                scopedOf(::SocketConnectionRepository) {
                    bind<ConnectionRepository>()
                }

                // The same holder answers ChoiceProvider, so the phase the scanner sets is the one
                // MainViewModel reads.
                scopedOf(::PhaseHolder) {
                    bind<ChoiceProvider>()
                }

                scopedOf(::ConnectionControllerImpl) {
                    bind<ConnectionController>()
                }

                scopedOf(::BarcodeDeepLinkParser) {
                    bind<DeepLinkParser>()
                }

                scopedOf(::ConfigurationMessageMapper) {
                    bind<MessageMapper>()
                }

                scopedOf(::MessageRepositoryImpl) {
                    bind<MessageRepository>()
                }

                scopedOf(::LicenseKeyHolder)

                scopedOf(::ConfigurationObserver) {
                    bind<ConfigurationSource>()
                }

                scopedOf(::BarcodeGrouper)

                scopedOf(::BarcodeUploadRepositoryImpl) {
                    bind<BarcodeRepository>()
                }

                scopedOf(::RepositoryBarcodeProcessor) {
                    bind<BarcodeProcessor>()
                }
            }
        }
}
