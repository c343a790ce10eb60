package cl.world.profit;

import android.app.Application;

import app.di.AppModule;

import e.b.k.k;

import h.a.a.b.a.d_2;
import h.a.c.e_2;
import h.a.c.g.a;
import h.a.c.g.c;
import h.a.c.o.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The Application must be named in the manifest so that onCreate runs before any component asks
 * the container for a dependency.
 */
public final class App extends Application {
  // Starts Koin with the Android logger, the application context and the app module.
  @Override public void onCreate() {
    super.onCreate();
    a globalContext = new a();
    // Only one global context may exist per process, so a second start in the same process throws
    // here instead of replacing the first.
    synchronized (c.b) {
      if (c.a != null) {
        throw new IllegalStateException("A KoinContext is already started".toString());
      }
      c.a = globalContext;
    }
    e_2 koinApplication = new e_2(null);
    b_2 scopeRegistry = koinApplication.a.a;
    if (scopeRegistry == null) {
      throw null;
    }
    // The root scope definition is stored in the registry before any module is loaded.
    h.a.c.p.b_2 rootScopeDefinition = new h.a.c.p.b_2(h.a.c.p.b_2.d, true, new HashSet<>());
    scopeRegistry.a_4.put(h.a.c.p.b_2.d.a, rootScopeDefinition);
    h.a.c.g.b_2 koinContext = c.a;
    if (koinContext == null) {
      throw new IllegalStateException("No Koin Context configured. Please use startKoin or koinApplication DSL. "
          .toString());
    }
    koinContext.a(koinApplication);
    h.a.c.k.b_2 infoLevel = h.a.c.k.b_2.INFO;
    h.a.c.k.b_2 errorLevel = h.a.c.k.b_2.ERROR;
    // Each level check below picks between two paths: run the step inside a timed call and log how
    // long it took, or run the step directly.
    koinApplication.a.b = new h.a.a.c.a(errorLevel);
    if (koinApplication.a.b.e(infoLevel)) {
      koinApplication.a.b.d("[init] declare Android Context");
    }
    h.a.c.a koin = koinApplication.a;
    h.a.a.b.a.b_2 contextDefinition = new h.a.a.b.a.b_2(this);
    int definitionCount = 0;
    // Both Android context definitions are declared before the app module is loaded.
    koin.b(k.i_2.K0(k.i_2.R0(false, false, contextDefinition, 3)));
    koinApplication.a.b(k.i_2.K0(k.i_2.R0(false, false, new d_2(this), 3)));
    List modules = k.i_2.K0(AppModule.appModule);
    if (koinApplication.a.b.e(infoLevel)) {
      double duration = k.i_2.O0(new h.a.c.c(koinApplication, modules));
      Iterable scopeDefinitions = koinApplication.a.a.a_4.values();
      // Adds up the definitions of every scope for the log line. Scopes holding 3 and 5
      // definitions give "loaded 8 definitions".
      ArrayList definitionCounts = new ArrayList<>(k.i_2.x(scopeDefinitions, 10));
      for (h.a.c.p.b_2 scopeDefinition : (Iterable<h.a.c.p.b_2>) scopeDefinitions) {
        definitionCounts.add(Integer.valueOf(scopeDefinition.c.size()));
      }
      for (Number count : (ArrayList<Number>) definitionCounts) {
        definitionCount += count.intValue();
      }
      koinApplication.a.b.d("loaded " + definitionCount + " definitions - " + duration + " ms");
    } else {
      koinApplication.a.b(modules);
    }
    if (koinApplication.a.b.e(infoLevel)) {
      double duration = k.i_2.O0(new h.a.c.d_2(koinApplication));
      koinApplication.a.b.d("create context - " + duration + " ms");
    } else {
      koinApplication.a.a.a();
    }
    if (koinApplication.a.b.e(h.a.c.k.b_2.DEBUG)) {
      double duration = k.i_2.O0(new h.a.c.b_2(koinApplication));
      koinApplication.a.b.a("instances started in " + duration + " ms");
    } else {
      koinApplication.a.a();
    }
  }
}
