// Stand-in for a player on a Bukkit 1.8.8 server (not CraftBukkit's code): keeps what the client last claimed,
// prints and keeps what he is told; an op has every permission, anyone else none.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;

public class StandInPlayer implements Player {
	public final List<String> messages = new ArrayList<>();
	private final StandInServer server;
	private final String name;
	private final boolean op;
	private GameMode gameMode = GameMode.SURVIVAL;
	Location location;
	boolean onGround = true, sneaking, teleported;

	StandInPlayer(StandInServer server, String name, boolean op) {
		this.server = server;
		this.name = name;
		this.op = op;
		location = server.world.getSpawnLocation();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean isOnGround() {
		return onGround;
	}

	@Override
	public boolean isSneaking() {
		return sneaking;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public boolean teleport(Location to) {
		// The event's cancel flag is ignored here and the method always returns true, unlike
		// Bukkit, where a cancelled PlayerTeleportEvent stops the teleport and gives false.
		server.callEvent(new PlayerTeleportEvent(this, location, to));
		location = to;
		teleported = true;
		System.out.println(name + " teleported to " + to.getX() + " " + to.getY() + " " + to.getZ());
		return true;
	}

	@Override
	public void kickPlayer(String message) {
		server.players.remove(name);
		System.out.println(name + " kicked: " + message.replaceAll("§.", ""));
	}
}
