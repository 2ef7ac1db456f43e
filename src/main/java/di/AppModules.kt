package di

import app.decode.DecodeErrorViewModel
import decodedata.DecodeErrorRepository
import decodedata.DecodeHistoryRepository
import decodedata.DecodeSettingsRepository
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule = module {
    viewModelOf(::DecodeErrorViewModel)

    // Each repository is a singleton, so every consumer shares one instance.
    singleOf(::DecodeErrorRepository)
    singleOf(::DecodeHistoryRepository)
    singleOf(::DecodeSettingsRepository)
}
