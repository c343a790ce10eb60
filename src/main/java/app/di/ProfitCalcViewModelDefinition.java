/*
 * Koin definition that resolves the Application from the scope and hands it to a new
 * ProfitCalcViewModel; the parameters are ignored.
 */
package app.di;

import android.app.Application;

import app.viewmodel.ProfitCalcViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ProfitCalcViewModelDefinition implements Function2<Scope, DefinitionParameters, ProfitCalcViewModel> {

	public static final ProfitCalcViewModelDefinition INSTANCE = new ProfitCalcViewModelDefinition();

	@Override
	public ProfitCalcViewModel invoke(Scope scope, DefinitionParameters parameters) {
		Application application;
		// Any resolution failure becomes an error about androidContext(), and the original
		// exception is dropped.
		try {
			// The lookup and the cast both sit inside the try, so a binding of another type also
			// ends in the androidContext() error.
			application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
		} catch (Exception e) {
			// sneakyThrow always throws by itself; the outer throw only marks this path as ending.
			throw sneakyThrow(new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."));
		}
		return new ProfitCalcViewModel(application);
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and does nothing at run time; at the call site T is inferred as
		// RuntimeException, which is why invoke needs no throws clause.
		throw (T) thrown;
	}

}
