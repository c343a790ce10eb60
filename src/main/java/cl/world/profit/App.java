package cl.world.profit;

import android.app.Application;

import app.di.AppModule;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.logger.Level;

/**
 * The Application must be named in the manifest so that onCreate runs before any component asks
 * the container for a dependency.
 */
public final class App extends Application {
  // Starts Koin with the Android logger, the application context and the app module.
  @Override public void onCreate() {
    super.onCreate();
    // Only one global context may exist per process, so a second start in the same process throws
    // instead of replacing the first.
    GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, koinApplication -> {
      KoinExtKt.androidLogger(koinApplication, Level.ERROR);
      // The Android context definitions are declared before the app module is loaded.
      KoinExtKt.androidContext(koinApplication, this);
      koinApplication.modules(AppModule.appModule);
      return Unit.INSTANCE;
    });
  }
}
