// Stand-in for the Bukkit 1.8.8 API (not Bukkit's code): only what ANC and the stand-in server call.
package org.bukkit.command;

public final class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Calls the executor with no permission test, unlike Bukkit's PluginCommand, which checks
		// the command's permission first.
		return executor.onCommand(sender, this, label, args);
	}
}
