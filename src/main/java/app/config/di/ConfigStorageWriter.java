/*
 * Holds the ConfigStorage it is given in a public final field, set once by the constructor.
 */
package app.config.di;

import app.config.ConfigStorage;

/**
 * Built by ConfigStorageWriterDefinition from the resolved ConfigStorage and adds no behaviour.
 */
public final class ConfigStorageWriter {

	public final ConfigStorage configStorage;

	public ConfigStorageWriter(ConfigStorage configStorage) {
		this.configStorage = configStorage;
	}
}
