/*
 * Sets up a chat throttle plugin. On enable it keeps itself in a static field and registers the
 * chat listener. It then writes defaults for any missing config keys, leaving existing values
 * untouched, and saves the config.
 */
package com.torrator;

import com.torrator.events.PlayerChat;

import org.bukkit.plugin.java.JavaPlugin;

public class TorraTor extends JavaPlugin
{
    
    private static TorraTor inst;
    
    public static TorraTor getInstance()
    {
        return inst;
    }
    
    @Override
    public void onEnable()
    {
        // Assigned before install() because install() and the listener reach the plugin only
        // through getInstance().
        inst = this;
        this.install();
    }
    
    public void install()
    {
        this.getInstance().getServer().getPluginManager().registerEvents(new PlayerChat(), this.getInstance());
        
        if(this.getConfig().get("delayInSeconds") == null) {
            this.getConfig().set("delayInSeconds", 3.0);
        }
        
        if(this.getConfig().get("delayMessage") == null) {
            this.getConfig().set("delayMessage", "&cYou must wait &e%SECONDS% &cseconds before chatting again.");
        }
        
        if(this.getConfig().get("allowRepeat") == null) {
            this.getConfig().set("allowRepeat", false);
        }
        
        if(this.getConfig().get("repeatMessage") == null) {
            this.getConfig().set("repeatMessage", "&cYour message is to similar to your previous message.");
        }
        
        // Writes the filled-in defaults back to disk.
        this.saveConfig();
        
    }
    
}
