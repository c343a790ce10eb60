/*
 * Registers the app's Koin definitions: shared singletons, per-lookup factories and one view
 * model, with no instance built until first requested since createdAtStart is false.
 */
@file:JvmName("AppModule")

package app.di

import app.config.ConfigStorage
import app.navigation.NavigationRouter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@JvmField
val appModule = module(createdAtStart = false) {
    single(definition = CiceroneDefinition.INSTANCE)
    single<NavigationRouter>(definition = RouterDefinition.INSTANCE)
    single(definition = EventLoggerDefinition.INSTANCE)
    single<ConfigStorage>(definition = PreferencesDefinition.INSTANCE)
    // Factories give a new instance on every lookup, unlike the singles above.
    factory(definition = ConfigStorageWrapperDefinition.INSTANCE)
    factory(definition = ConfigStorageWriterDefinition.INSTANCE)
    viewModel(definition = ProfitCalcViewModelDefinition.INSTANCE)
}
