// Stand-in for the Bukkit 1.8.8 API (not Bukkit's code): only what ANC and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public interface Player extends LivingEntity, CommandSender {
	boolean isSneaking();

	GameMode getGameMode();

	void kickPlayer(String message);
}
