/*
 * Starts the real application under Robolectric and checks that its Koin graph resolves and that
 * shared instances are wired together. The first test takes the router, both config storage
 * holders, the event logger and the activity-scoped view model from the global context filled
 * during the App's start. The second test writes a config through one holder and reads it back
 * from the preferences. tearDown stops Koin after each test, so the next test's application begins
 * with an empty global context.
 */
package app.di

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.AnalyticsEvent
import app.analytics.EventLogger
import app.calculator.preview.ViewModelInitializer
import app.config.AppConfig
import app.config.ConfigStorage
import app.config.SharedPrefsConfigStorage
import app.config.di.ConfigStorageWriter
import app.config.di.ConfigStorageWrapper
import app.navigation.AppRouter
import app.navigation.NavigationRouter
import app.viewmodel.ProfitCalcViewModel
import cl.world.profit.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.terrakok.cicerone.Cicerone

@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyBindingResolvesAfterAppStart() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        val cicerone = koin.get<Cicerone<AppRouter>>()
        assertSame(cicerone.router, koin.get<NavigationRouter>())
        // Both holders must wrap the one ConfigStorage singleton, so a write through the writer is
        // seen by a read through the wrapper.
        assertSame(koin.get<ConfigStorage>(), koin.get<ConfigStorageWrapper>().configStorage)
        assertSame(koin.get<ConfigStorage>(), koin.get<ConfigStorageWriter>().configStorage)

        // analytics: one Firebase event with the event's name and parameters
        ShadowLog.clear()
        koin.get<EventLogger>().log(AnalyticsEvent.BusinessStructureFilled(2, 3))
        // single() fails unless exactly one line was logged under the tag. The parameter order in
        // the message is not fixed, so only the words after the event name are sorted before
        // comparing.
        val words = ShadowLog.getLogsForTag("FirebaseAnalytics").single().msg.split(' ')
        assertEquals(listOf("businessStructureFilled", "firmsAmount=2", "salesPoint=3"), words.take(1) + words.drop(1).sorted())

        // the view model: one per activity, the same one its fragments get
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "f").commitNow()
        val viewModel = activity.getViewModel<ProfitCalcViewModel>()
        // ViewModelInitializer resolves through the fragment's host activity, so it must return
        // the very instance the activity got.
        assertSame(viewModel, ViewModelInitializer(fragment).invoke())
    }

    @Test
    fun configSavedThenLoaded() {
        val koin = GlobalContext.get()
        // On a fresh Robolectric application the "config" preferences are empty, so the loaded
        // flag starts false.
        assertFalse(koin.get<ConfigStorageWrapper>().configStorage.loadConfig().appFirstLaunched)
        koin.get<ConfigStorageWriter>().configStorage.saveConfig(AppConfig(true))
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("APP_FIRST_LAUNCHED", false))
        // A new storage over the same preferences shows the value was persisted, not only held in
        // the Koin instance.
        assertEquals(AppConfig(true), SharedPrefsConfigStorage(prefs).loadConfig())
    }
}
