package app.di

import app.analytics.EventLogger
import app.config.ConfigStorage
import app.config.di.ConfigStorageReader
import app.config.di.ConfigStorageWrapper
import app.navigation.NavigationRouter
import app.viewmodel.ProfitCalcViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Nothing here is built at startup; each single is created on first request and then shared.
 */
val AppModule = module(createdAtStart = false) {
    single { i.a.a.b_2() }
    single { NavigationRouter() }
    single { EventLogger() }
    single { ConfigStorage() }
    factory { ConfigStorageWrapper() }
    factory { ConfigStorageReader() }
    viewModel { ProfitCalcViewModel() }
}
