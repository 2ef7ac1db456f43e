/*
 * Koin module that wires the scanner's settings, scan result streams, barcode storage and
 * foreground-app lookup into the app. Two Preferences DataStores share one type and are told apart
 * only by their named qualifiers. Each DataStore feeds its own settings repository, which is
 * resolved by that name. Three independent ScanResultStreamImpl singletons are registered under
 * separate names and also exposed as ScanResultStream. The shown definitions either set
 * createdAtStart to false or keep Koin's default, so instances are built on first lookup, not in
 * registration order.
 */
package app.barcode2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import scan.barcode.BarcodeRepository
import com.belritra.express.data.persistence.ExpressDatabase
import foregroundapp.AccessibilityHelper
import foregroundapp.ForegroundAppRepository
import foregroundapp.ForegroundAppRepositoryImpl
import app.messages2.MessageBus
import visibility.VisibilityController
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import scan.mode.ScanController
import scan.mode.ScanResultStream
import scan.mode.ScanResultStreamImpl
import scan.mode.ScannerSettingsRepositoryImpl
import app.settings2.AppSettingsRepositoryImpl
import app.settings2.ViewSettingsStore
import java.io.File

val scannerModule: Module = module {
    // The qualifier is the only thing that separates this DataStore from the app settings one
    // below, so any lookup of DataStore<Preferences> must pass the matching name.
    single<DataStore<Preferences>>(
        qualifier = named("ScannerDataStore"),
        createdAtStart = false,
        definition = ::createScannerDataStore
    )
    single<ScanController>(
        qualifier = null,
        createdAtStart = false,
        definition = ::createScanController
    )
    single<DataStore<Preferences>>(
        qualifier = named("AppSettingsDataStore"),
        createdAtStart = false,
        definition = ::createAppSettingsDataStore
    )
    single<ViewSettingsStore>(
        qualifier = null,
        createdAtStart = false,
        definition = ::createAppSettingsSource
    )
    // Each stream is bound to ScanResultStream under its own qualifier, so a caller asking for
    // ScanResultStream must name which of the three it wants, and each name yields a different
    // instance.
    scannerSingle(
        qualifier = named("buildFindListRepository"),
        definition = ::createFindListRepository
    )
    scannerSingle(
        qualifier = named("intentRepository"),
        definition = ::createIntentRepository
    )
    scannerSingle(
        qualifier = named("keyboardInjectionRepository"),
        definition = ::createKeyboardInjectionRepository
    )
    scopedCache()
    scopedLocalStorage()
    scopedEditAdd()
    singleOf(::MessageBus)
    singleOf(::VisibilityController)
}

private fun Module.scopedLocalStorage() {
    single<AccessibilityHelper>(
        qualifier = null,
        createdAtStart = false,
        definition = ::createLocalStorage
    )
}

private fun Module.scopedCache() {
    single<ForegroundAppRepository>(
        qualifier = null,
        createdAtStart = false,
        definition = ::createScannerCache
    )
}

private fun Module.scopedEditAdd() {
    single<BarcodeRepository>(
        qualifier = null,
        definition = ::provideExpressDao,
        createdAtStart = false
    )
}

/**
 * The file is produced lazily inside the factory. Keeping this as a single also means there is one
 * DataStore per preferences file in the process, which DataStore expects.
 */
private fun createScannerDataStore(scope: Scope, params: ParametersHolder): DataStore<Preferences> {
    return PreferenceDataStoreFactory.create(
        produceFile = { scope.scannerPrefsFile() }
    )
}

private fun Scope.scannerPrefsFile(): File {
    return androidContext().preferencesDataStoreFile("MainScanSharedPref")
}


/**
 * The String comes from the parameters of whichever lookup first builds this single; later lookups
 * reuse that instance and their parameters are ignored.
 */
private fun createLocalStorage(scope: Scope, params: ParametersHolder): AccessibilityHelper {
    return AccessibilityHelper(scope.get<Context>(), params.get<String>())
}

/**
 * Only the DAO is kept in the graph. The database is built once, under the file name Express
 * Database, because the definition is a single.
 */
private fun provideExpressDao(scope: Scope, params: ParametersHolder): BarcodeRepository {
    return Room.databaseBuilder(scope.androidContext(), ExpressDatabase::class.java, "Express Database").build()
        .getBarcodeDao()
}

private fun createScanController(scope: Scope, params: ParametersHolder): ScanController =
    ScannerSettingsRepositoryImpl(scope.get<DataStore<Preferences>>(named("ScannerDataStore")))


private fun createAppSettingsDataStore(scope: Scope, params: ParametersHolder): DataStore<Preferences> {
    return PreferenceDataStoreFactory.create(
        produceFile = { scope.appSettingsPrefsFile() }
    )
}

private fun Scope.appSettingsPrefsFile(): File {
    return androidContext().preferencesDataStoreFile("AppSettingsSharedPref")
}

private fun createAppSettingsSource(scope: Scope, params: ParametersHolder): ViewSettingsStore =
    AppSettingsRepositoryImpl(scope.get<DataStore<Preferences>>(named("AppSettingsDataStore")))

// Registers the stream under its own type and also binds it to ScanResultStream.
private inline fun <reified T : ScanResultStream> Module.scannerSingle(
    qualifier: Qualifier? = null,
    createdAtStart: Boolean = false,
    noinline definition: Scope.(ParametersHolder) -> T
) {
    // T is reified so the definition is registered under the concrete type the factory returns,
    // here ScanResultStreamImpl, in addition to ScanResultStream.
    single(
        qualifier = qualifier,
        createdAtStart = createdAtStart,
        definition = definition
    ) bind ScanResultStream::class
}

/**
 * The three factories are identical; the streams differ only by the qualifier they are registered
 * with.
 */
private fun createFindListRepository(scope: Scope, params: ParametersHolder): ScanResultStreamImpl {
    return ScanResultStreamImpl()
}

private fun createIntentRepository(scope: Scope, params: ParametersHolder): ScanResultStreamImpl {
    return ScanResultStreamImpl()
}

private fun createKeyboardInjectionRepository(scope: Scope, params: ParametersHolder): ScanResultStreamImpl {
    return ScanResultStreamImpl()
}

/**
 * The AccessibilityHelper is fetched with no parameters, so it must already exist from an earlier
 * lookup that passed its String.
 */
private fun createScannerCache(scope: Scope, params: ParametersHolder): ForegroundAppRepository =
    ForegroundAppRepositoryImpl(
        scope.get<AccessibilityHelper>(),
        Dispatchers.Main
    )
