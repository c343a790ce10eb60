package app.di;

import app.config.ConfigStorage;
import app.config.di.ConfigStorageReader;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class ConfigStorageReaderDefinition implements Function2<Scope, DefinitionParameters, ConfigStorageReader> {

	public static final ConfigStorageReaderDefinition INSTANCE = new ConfigStorageReaderDefinition();

	@Override
	public ConfigStorageReader invoke(Scope scope, DefinitionParameters parameters) {
		// Uses the same ConfigStorage lookup as ConfigStorageDefinition, so both see one binding.
		ConfigStorage configStorage = (ConfigStorage) scope.get(Reflection.getOrCreateKotlinClass(ConfigStorage.class), null, null);
		return new ConfigStorageReader(configStorage);
	}
}
