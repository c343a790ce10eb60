/*
 * Koin definition for Cicerone<AppRouter> that ignores the scope and parameters Koin passes in, so
 * every invocation yields an independent Cicerone.
 */
package app.di;

import app.navigation.AppRouter;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import ru.terrakok.cicerone.Cicerone;

public final class CiceroneDefinition implements Function2<Scope, DefinitionParameters, Cicerone<AppRouter>> {

	/**
	 * Stateless, so this one shared instance serves every module.
	 */
	public static final CiceroneDefinition INSTANCE = new CiceroneDefinition();

	@Override
	public Cicerone<AppRouter> invoke(Scope scope, DefinitionParameters parameters) {
		// Each call creates a new AppRouter, and RouterDefinition relies on getting that type
		// back.
		return Cicerone.create(new AppRouter());
	}

}
