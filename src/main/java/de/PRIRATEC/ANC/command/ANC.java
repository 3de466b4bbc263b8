/*
 * Answers the ANC command by sending the sender the prefixed version line and returning true, so
 * no usage message is shown.
 */
package de.PRIRATEC.ANC.command;

import de.PRIRATEC.ANC.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ANC implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		sender.sendMessage(main.pf+" §cVersion §8| §4a0.43 §7- §cby §8| §4ExampleAdmin");
		return true;
	}
	
}
