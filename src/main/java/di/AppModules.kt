package di

import app.decode.DecodeErrorViewModel
import app.usecase.DecodeUseCase
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    viewModelOf(::DecodeErrorViewModel)

    // A singleton, so the view model sees the errors of every decode.
    singleOf(::DecodeUseCase)
}
