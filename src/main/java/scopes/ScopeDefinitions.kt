/*
 * Registers the load-list dependencies in the scope this extension is called on: one session, use
 * case and JSON parser per scope instance, plus the view model.
 */
package scopes

import app.di4.registerDependencies
import app.loadlist.JsonLoadListParser
import app.loadlist.LoadListParser
import app.loadlist.LoadListUseCase
import app.loadlist.LoadListView
import app.loadlist2.LoadListViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.ScopeDSL
import sessionscope.ScopedSession

fun ScopeDSL.defineScopes() {
    registerDependencies()

    // The bind adds LoadListView as a second type, so requests for the view get this scope's
    // session.
    scopedOf(::ScopedSession) { bind<LoadListView>() }

    scopedOf(::LoadListUseCase)

    scopedOf(::JsonLoadListParser) { bind<LoadListParser>() }

    viewModelOf(::LoadListViewModel)
}
