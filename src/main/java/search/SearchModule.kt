package search

import app.itemslist.ItemsViewModel
import app.jalsarel.DeepLinkParser
import app.jalsarel.JalsaRelViewModel
import app.loadlist.LoadListView
import app.navigation.NavigationCommands
import app.navigation.NavigationController
import app.navigation.NavigationSource
import app.usecases.ItemsUseCase
import bralenor.BraleNorSettingsProvider
import bralenor.BraleNorTransformerRepository
import bralenor.DataCaptureContextProvider
import bralenor.FindResultsStore
import bralenor.ViewSettingsProvider
import create.CreateViewModel
import cyrilio.BraleNorResultLoader
import cyrilio.BraleNorStateSource
import cyrilio.BraleNorUseCase
import itemsfound.ItemsFoundRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import session.FinishSessionUseCase
import sessionscope.ScopedSession
import zenvelix.BraleNorOverlay
import zenvelix.FindViewModel
import app.di4.registerDependencies
import app.instructions.InstructionsStateProvider
import app.instructions.InstructionsViewModel
import app.loadlist.JsonLoadListParser
import app.loadlist.LoadListParser
import app.loadlist.LoadListUseCase
import app.loadlist2.LoadListViewModel
import navgraph.LoadListScope
import org.koin.core.module.dsl.scopedOf

/** The search-and-find screens: the session's list, what was found, and the find mode. */
val searchModule = module {
    single { NavigationController() } binds arrayOf(NavigationCommands::class, NavigationSource::class)
    single { ScopedSession() } bind LoadListView::class
    singleOf(::ItemsFoundRepository)
    singleOf(::FinishSessionUseCase)
    single { SearchAndFindUseCase(get()) } bind CheckItems::class
    factoryOf(::DeepLinkParser)
    factoryOf(::ItemsUseCase)
    singleOf(::FindResultsStore)
    factoryOf(::BraleNorSettingsProvider)
    factory<BraleNorResultLoader> { BraleNorTransformerRepository(get()) }
    factory<BraleNorStateSource> { DataCaptureContextProvider(get()) }
    factoryOf(::ViewSettingsProvider)
    factoryOf(::BraleNorUseCase)
    factoryOf(::BraleNorOverlay)
    viewModelOf(::JalsaRelViewModel)
    viewModelOf(::ItemsViewModel)
    viewModelOf(::FindViewModel)
    viewModel { CreateViewModel(get(named("buildFindListRepository")), get(), get(), get()) }
    factoryOf(::InstructionsStateProvider)
    viewModelOf(::InstructionsViewModel)
    // Loading a list by its QR parts: the capture of the load-list screen; the parts and items go to
    // the session's list above.
    scope<LoadListScope> {
        registerDependencies()
        scopedOf(::LoadListUseCase)
        scoped<LoadListParser> { JsonLoadListParser() }
        viewModelOf(::LoadListViewModel)
    }
}
