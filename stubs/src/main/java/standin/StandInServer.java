// Stand-in for a Bukkit 1.8.8 server (not CraftBukkit's code): loads a plug-in through its plugin.yml, holds the
// online players and one world, and dispatches events, moves, hits and commands.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
	public final StandInWorld world = new StandInWorld();
	final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Object[]> handlers = new ArrayList<>();

	public StandInServer() {
		// Each new server replaces the static one; Bukkit's setServer throws once a server is set.
		Bukkit.setServer(this);
	}

	/** Reads plugin.yml through the loader, creates its main class, gives it its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Class<?> main = loader.loadClass((String) description.get("main"));
		JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
			// Only command names are read; the permission, usage and aliases in plugin.yml are
			// ignored, while Bukkit applies them.
			commands.put(name.toLowerCase(), new PluginCommand());
		}
		plugin.onEnable();
	}

	@Override
	public Collection<StandInPlayer> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Exact name lookup, unlike Bukkit's getPlayer, which also accepts a unique name prefix
	 * regardless of case.
	 */
	public StandInPlayer getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method handler : listener.getClass().getMethods()) {
			if (handler.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] {listener, handler});
			}
		}
	}

	/** Each handler declared for exactly this event class, in registration order, cancelled or not. */
	@Override
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0] == event.getClass()) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					// A failing handler stops the dispatch with an exception; Bukkit logs it and
					// goes on.
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public StandInPlayer join(String name, boolean op) {
		StandInPlayer player = new StandInPlayer(this, name, op);
		players.put(name, player);
		callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** While the event runs the player keeps the state of the move before; then the move is undone, overridden by a teleport, or taken. */
	public boolean move(StandInPlayer player, Location to, boolean onGround, boolean sneaking) {
		Location from = player.getLocation();
		PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
		player.teleported = false;
		callEvent(event);
		if (event.isCancelled()) {
			player.location = from;
			System.out.println(player.getName() + ": move cancelled");
		} else if (!player.teleported) {
			player.location = to;
			player.onGround = onGround;
			player.sneaking = sneaking;
		}
		return !event.isCancelled();
	}

	public boolean hit(Player damager, Entity target) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, target);
		callEvent(event);
		if (event.isCancelled()) {
			System.out.println(damager.getName() + ": hit cancelled");
		}
		return !event.isCancelled();
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
