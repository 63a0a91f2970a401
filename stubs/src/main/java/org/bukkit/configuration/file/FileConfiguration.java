// Stand-in for the server API: reads a YAML config; dots in a path separate sections.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	/**
	 * Bukkit's FileConfiguration is abstract and has no such constructor.
	 */
	public FileConfiguration(InputStream in) {
		root = new Yaml().load(in);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;          //Missing key gives false
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;          //Missing key gives 0
	}
}
