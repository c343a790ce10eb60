/*
 * Koin definition whose only dependency is the Android context given to Koin;
 * androidContext(scope) fails if Koin was started without one, and the parameters are ignored.
 */
package app.di;

import app.analytics.EventLogger;
import app.analytics.FirebaseTracker;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class EventLoggerDefinition implements Function2<Scope, DefinitionParameters, EventLogger> {

	/**
	 * Stateless shared instance.
	 */
	public static final EventLoggerDefinition INSTANCE = new EventLoggerDefinition();

	@Override
	public EventLogger invoke(Scope scope, DefinitionParameters parameters) {
		// Returns a new EventLogger backed by FirebaseTracker.
		return new EventLogger(new FirebaseTracker(ModuleExtKt.androidContext(scope)));
	}

}
