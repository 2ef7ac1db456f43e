/*
 * Holds plain factory methods that wire the configuration stack by hand, with no state of their
 * own. A Config.ConfigCodec comes first, because both the ConfigStore and the ConfigService take
 * it. The store must then exist before the controller, which combines the codec, store, user
 * repository and uploader.
 */
package di.config

import app.database.DatabaseConnection
import app.user.UserRepository
import com.google.gson.Gson
import com.belritra.configs.Config
import config.service.ConfigService
import config.service.ConfigServiceImpl
import config.service.ConfigStore
import resources.ResourceResolver

class ConfigProviders {
    /**
     * The codec takes two separate Gson instances, and callers must pass them in this order.
     */
    fun createConfigFactory(resResolver: ResourceResolver, gson: Gson, indiscriminateGson: Gson): Config.ConfigCodec {
        return Config.ConfigCodec(resResolver, gson, indiscriminateGson)
    }

    fun createConfigController(configFactory: Config.ConfigCodec, configStore: ConfigStore, userService: UserRepository, configUploader: ConfigService.ConfigUploader): ConfigService {
        return ConfigServiceImpl(configFactory, configStore, userService, configUploader)
    }

    fun createConfigStore(databaseConnection: DatabaseConnection, gson: Gson, configFactory: Config.ConfigCodec): ConfigStore {
        return ConfigStore(databaseConnection, gson, configFactory)
    }
}
