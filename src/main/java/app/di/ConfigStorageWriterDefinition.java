/*
 * Koin definition that builds a new ConfigStorageWriter on each invocation from the ConfigStorage
 * found by class in the resolving scope; the passed parameters are ignored, and a failed lookup
 * propagates from scope.get.
 */
package app.di;

import app.config.ConfigStorage;
import app.config.di.ConfigStorageWriter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConfigStorageWriterDefinition implements Function2<Scope, DefinitionParameters, ConfigStorageWriter> {

	public static final ConfigStorageWriterDefinition INSTANCE = new ConfigStorageWriterDefinition();

	@Override
	public ConfigStorageWriter invoke(Scope scope, DefinitionParameters parameters) {
		// Uses the same ConfigStorage lookup as ConfigStorageWrapperDefinition, so both see one binding.
		ConfigStorage configStorage = (ConfigStorage) scope.get(Reflection.getOrCreateKotlinClass(ConfigStorage.class), null, null);
		// The writer only stores this reference in its configStorage field.
		return new ConfigStorageWriter(configStorage);
	}
}
