/*
 * Koin definition that resolves the Cicerone instance from the scope, with no qualifier or
 * parameters, and returns its router as the application's AppRouter.
 */
package app.di;

import app.navigation.AppRouter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import ru.terrakok.cicerone.BaseRouter;
import ru.terrakok.cicerone.Cicerone;

public final class RouterDefinition implements Function2<Scope, DefinitionParameters, AppRouter> {

	public static final RouterDefinition INSTANCE = new RouterDefinition();

	@Override
	public AppRouter invoke(Scope scope, DefinitionParameters parameters) {
		// Cicerone is looked up by its Kotlin class, so a Cicerone binding must be resolvable from
		// this scope.
		BaseRouter router = ((Cicerone<?>) scope.get(Reflection.getOrCreateKotlinClass(Cicerone.class), null, null)).getRouter();
		// This cast throws ClassCastException unless CiceroneDefinition supplied an AppRouter
		// instance.
		return (AppRouter) router;
	}

}
