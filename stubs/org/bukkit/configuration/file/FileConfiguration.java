// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit, keys are flat map entries, so a dotted path is one key, not nested sections.
 */
public class FileConfiguration
{
    private File file;
    private Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(File file)
    {
        this.file = file;
        try {
            values = Objects.requireNonNullElse(new Yaml().load(Files.readString(file.toPath())), values);
        } catch(IOException e) {
            // No file yet: an empty config.
        }
    }

    public Object get(String path)
    {
        return values.get(path);
    }

    public void set(String path, Object value)
    {
        values.put(path, value);
    }

    public String getString(String path)
    {
        return Objects.toString(values.get(path), null);
    }

    public boolean getBoolean(String path)
    {
        return Boolean.TRUE.equals(values.get(path));
    }

    public long getLong(String path)
    {
        return values.get(path) instanceof Number number ? number.longValue() : 0;
    }

    public void save()
    {
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
