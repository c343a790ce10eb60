package app.di;

import app.analytics.EventLogger;
import app.analytics.FirebaseTracker;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class CostDefinition implements Function2<Scope, DefinitionParameters, EventLogger> {

	public static final CostDefinition INSTANCE = new CostDefinition();

	@Override
	public EventLogger invoke(Scope scope, DefinitionParameters parameters) {
		// Returns a new EventLogger backed by FirebaseTracker, not a CostRule.
		return new EventLogger(new FirebaseTracker(ModuleExtKt.androidContext(scope)));
	}

}
