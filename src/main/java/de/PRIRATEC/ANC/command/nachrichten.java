/*
 * Toggles whether the player who runs the command is in Contoller.emfänger, which the replies call
 * flag messages on or off. Console senders and players without ANC.Message are refused.
 */
package de.PRIRATEC.ANC.command;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class nachrichten implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any non-player sender is refused even with the permission, because membership is kept by
		// player name. Returning true keeps Bukkit from printing the command's usage.
		if(!(sender instanceof Player) || !sender.hasPermission("ANC.Message")){
			sender.sendMessage(main.pf+" §cDazu hast du keine Rechte!");
			return true;
		}
		
		if(Contoller.emfänger.contains(sender.getName())){
			Contoller.emfänger.remove(sender.getName());
			sender.sendMessage(main.pf+" §cFlag-Nachrichten §8| §4aus");
		}else{
			Contoller.emfänger.add(sender.getName());
			sender.sendMessage(main.pf+" §cFlag-Nachrichten §8| §aan");
		}
		return true;
	}
	
}
