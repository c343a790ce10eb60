/*
 * Koin definition that opens the app-private SharedPreferences file named config through the
 * Android context registered with Koin and wraps it in a SharedPrefsConfigStorage.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.SharedPrefsConfigStorage;

import kotlin.jvm.functions.Function2;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class PreferencesDefinition implements Function2<Scope, DefinitionParameters, SharedPrefsConfigStorage> {

	public static final PreferencesDefinition INSTANCE = new PreferencesDefinition();

	@Override
	public SharedPrefsConfigStorage invoke(Scope scope, DefinitionParameters parameters) {
		// MODE_PRIVATE limits the file to this app, and repeated calls with the same name return
		// the same SharedPreferences object within the process.
		SharedPreferences sharedPreferences = ModuleExtKt.androidContext(scope).getSharedPreferences("config", Context.MODE_PRIVATE);
		return new SharedPrefsConfigStorage(sharedPreferences);
	}

}
