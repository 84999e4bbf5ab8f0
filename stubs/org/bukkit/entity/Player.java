// Stand-in for the Bukkit server API.
package org.bukkit.entity;

public class Player
{
    private String name;
    private boolean op;

    public Player(String name, boolean op)
    {
        this.name = name;
        this.op = op;
    }

    public boolean isOp()
    {
        return op;
    }

    // Undeclared nodes go to operators.
    public boolean hasPermission(String node)
    {
        // Ignores the node, even declared ones.
        return op;
    }

    public void sendMessage(String message)
    {
        System.out.println("[to " + name + "] " + message);
    }
}
