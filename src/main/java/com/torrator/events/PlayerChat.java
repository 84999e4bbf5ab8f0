/*
 * Throttles chat per player by cancelling a message that repeats the last one or that arrives
 * before a cooldown deadline. Each event runs the repeat check, stores the message, then compares
 * the current epoch second with the stored deadline, reading config values on every event. Weak
 * maps let entries vanish once a Player object is no longer referenced.
 */
package com.torrator.events;

import com.torrator.TorraTor;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChat implements Listener
{
    
    // Epoch second until which each player has to wait before chatting again
    private Map<Player, Long> chatters = new WeakHashMap<Player, Long>();
    
    // Last message of each player with punctuation stripped
    private Map<Player, String> previous = new WeakHashMap<Player, String>();
    
    @EventHandler
    public void onPlayerChat(PlayerChatEvent event)
    {
        Player player = event.getPlayer();
        
        // Players with the admin permission or operator status skip both checks and are never
        // recorded.
        if(player.hasPermission("torrator.admin") || player.isOp()) {
            return;
        }
        
        // The comparison ignores case and drops ! ? . and commas, so "Hello!" after "hello" is
        // blocked; a blocked repeat leaves the stored message and the deadline unchanged.
        if(previous.get(player) != null && !TorraTor.getInstance().getConfig().getBoolean("allowRepeat") &&
                previous.get(player).equalsIgnoreCase(event.getMessage().replace("!", "").replace("?", "").replace(".", "").replace(",", ""))) {
            
            String message;
            if(TorraTor.getInstance().getConfig().get("repeatMessage") != null) {
                message = TorraTor.getInstance().getConfig().getString("repeatMessage").replace("&", "§");
            } else {
                message = "&cYour message is to similar to your previous message.".replace("&", "§");
            }
            
            event.setCancelled(true);
            player.sendMessage(message);
            return;
        }
        
        // This is stored before the cooldown check, so a message later cancelled for the delay
        // still becomes the one the next message is compared against.
        previous.put(player, event.getMessage().replace("!", "").replace("?", "").replace(".", "").replace(",", ""));
        
        Long current = System.currentTimeMillis() / 1000;
        
        Long delay;
        if(TorraTor.getInstance().getConfig().get("delayInSeconds") != null) {
            delay = TorraTor.getInstance().getConfig().getLong("delayInSeconds");
        } else {
            delay = 0L;
        }
        
        // A player's first non-repeat message passes and only opens the window: with a 3 second
        // delay at second 100, the deadline becomes 103.
        if(chatters.get(player) == null) {
            chatters.put(player, current + delay);
            return;
        }
        
        // At second 101 this gives between = 2, the message is cancelled and the deadline stays at
        // 103.
        if(current < chatters.get(player)) {
            Long between = chatters.get(player) - current;
            
            String message;
            if(TorraTor.getInstance().getConfig().get("delayMessage") != null) {
                message = TorraTor.getInstance().getConfig().getString("delayMessage").replace("&", "§");
            } else {
                message = "&cYou must wait &e%SECONDS% &cseconds before chatting again.".replace("&", "§");
            }
            
            event.setCancelled(true);
            player.sendMessage(message.replace("%SECONDS%", between.toString()));
        }
        
        // Once the deadline is reached, the message passes and starts a new window.
        if(chatters.get(player) != null && current >= chatters.get(player)) {
            chatters.put(player, current + delay);
        }
        
    }
    
}
