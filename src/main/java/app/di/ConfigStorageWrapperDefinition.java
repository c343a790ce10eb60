/*
 * Koin definition that looks up the ConfigStorage binding by class, with no qualifier and no
 * parameters, and builds a new ConfigStorageWrapper around it on every invocation; the
 * DefinitionParameters argument is ignored.
 */
package app.di;

import app.config.ConfigStorage;
import app.config.di.ConfigStorageWrapper;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConfigStorageWrapperDefinition implements Function2<Scope, DefinitionParameters, ConfigStorageWrapper> {

	/**
	 * Stateless singleton handed to the module.
	 */
	public static final ConfigStorageWrapperDefinition INSTANCE = new ConfigStorageWrapperDefinition();

	@Override
	public ConfigStorageWrapper invoke(Scope scope, DefinitionParameters parameters) {
		// Needs a ConfigStorage binding in the same scope, or no wrapper is created.
		ConfigStorage configStorage = (ConfigStorage) scope.get(Reflection.getOrCreateKotlinClass(ConfigStorage.class), null, null);
		return new ConfigStorageWrapper(configStorage);
	}
}
