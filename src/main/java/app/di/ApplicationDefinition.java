package app.di;

import android.app.Application;

import app.viewmodel.ProfitCalcViewModel;

import g.s.b.p;
import g.s.c.m;

public final class ApplicationDefinition implements p {

	public static final ApplicationDefinition INSTANCE = new ApplicationDefinition();

	@Override
	public Object n(Object o, Object parameters) {
		h.a.c.p.a scope = (h.a.c.p.a) o;
		Application application;
		// Any resolution failure becomes an error about androidContext(), and the original
		// exception is dropped.
		try {
			application = (Application) scope.a(m.a(Application.class), null, null);
		} catch (Exception e) {
			// sneakyThrow always throws by itself; the outer throw only marks this path as ending.
			throw sneakyThrow(new h.a.a.a.a("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."));
		}
		return new ProfitCalcViewModel(application);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
