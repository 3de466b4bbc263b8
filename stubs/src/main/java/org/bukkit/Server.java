// Stand-in for the Bukkit 1.8.8 API (not Bukkit's code): only what ANC and the stand-in server call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	Collection<? extends Player> getOnlinePlayers();

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);
}
