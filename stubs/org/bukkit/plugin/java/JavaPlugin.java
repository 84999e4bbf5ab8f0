// Stand-in for the Bukkit server API.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Unlike Bukkit, getConfig adds no defaults from the jar's config.yml.
 */
public abstract class JavaPlugin
{
    Server server;
    File dataFolder;
    private FileConfiguration config;

    public void onEnable()
    {
    }

    public Server getServer()
    {
        return server;
    }

    public FileConfiguration getConfig()
    {
        if(config == null) {
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    public void saveConfig()
    {
        getConfig().save();
    }
}
