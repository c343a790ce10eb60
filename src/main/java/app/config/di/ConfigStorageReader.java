package app.config.di;

import app.config.ConfigStorage;

/**
 * Built by ConfigStorageReaderDefinition from the resolved ConfigStorage and adds no behaviour.
 */
public final class ConfigStorageReader {

	public final ConfigStorage configStorage;

	public ConfigStorageReader(ConfigStorage configStorage) {
		this.configStorage = configStorage;
	}
}
