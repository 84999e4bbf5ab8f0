// Stand-in for the Bukkit server: runs the plug-in on "NAME: text" lines from stdin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike a Bukkit server, it never calls onDisable once input ends. Operator status is fixed by
 * the names passed as arguments when a player first chats.
 */
public class ConsoleHost
{
    public static void main(String[] args) throws Exception
    {
        Map<String, String> description = new Yaml().load(ConsoleHost.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = new Server();
        plugin.dataFolder = new File("plugins", description.get("name"));
        plugin.onEnable();
        Map<String, Player> players = new HashMap<>();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            String[] line = in.nextLine().split(": ", 2);
            if(line.length == 2) {
                Player player = players.computeIfAbsent(line[0], name -> new Player(name, Arrays.asList(args).contains(name)));
                PlayerChatEvent event = new PlayerChatEvent(player, line[1]);
                plugin.server.getPluginManager().callEvent(event);
                if(!event.isCancelled()) {
                    System.out.println("<" + line[0] + "> " + line[1]);
                }
            }
        }
    }
}
