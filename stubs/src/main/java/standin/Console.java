// Stand-in for the console of a Bukkit 1.8.8 server (not CraftBukkit's code): the start here. Loads the plug-in jar
// given as argument and runs the actions read from standard input, one a line; '#' starts a comment.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

public class Console implements CommandSender {
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Console.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line = line.trim();
			if (!line.isEmpty() && !line.startsWith("#")) {
				System.out.println("> " + line);
				run(server, line.split("\\s+"));
			}
		}
	}

	/**
	 * join NAME [op] | block X Y Z MATERIAL | move NAME X Y Z YAW PITCH ground|air [sneak] | hit NAME TARGET |
	 * cmd NAME|console /COMMAND [ARGS] | velocity NAME | respawn NAME | gamemode NAME MODE | wait MS |
	 * repeat N MS ACTION (N times: wait MS, then ACTION)
	 */
	static void run(StandInServer server, String[] a) throws InterruptedException {
		if (a[0].equals("join")) {
			server.join(a[1], a.length > 2 && a[2].equals("op"));
		} else if (a[0].equals("block")) {
			server.world.setType(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Material.valueOf(a[4]));
		} else if (a[0].equals("wait")) {
			Thread.sleep(Long.parseLong(a[1]));
		} else if (a[0].equals("repeat")) {
			for (int i = 0; i < Integer.parseInt(a[1]); i++) {
				Thread.sleep(Long.parseLong(a[2]));
				run(server, Arrays.copyOfRange(a, 3, a.length));
			}
		} else if (server.getPlayer(a[1]) == null && !a[1].equals("console")) {
			System.out.println(a[1] + " is not online");
		} else {
			StandInPlayer p = server.getPlayer(a[1]);
			switch (a[0]) {
			case "move":
				Location to = new Location(server.world, d(a[2]), d(a[3]), d(a[4]), (float) d(a[5]), (float) d(a[6]));
				server.move(p, to, a[7].equals("ground"), a.length > 8 && a[8].equals("sneak"));
				break;
			case "hit":
				server.hit(p, server.getPlayer(a[2]));
				break;
			case "cmd":
				server.dispatchCommand(p == null ? new Console() : p, String.join(" ", Arrays.copyOfRange(a, 2, a.length)).substring(1));
				break;
			case "velocity":
				server.callEvent(new PlayerVelocityEvent(p));
				break;
			case "respawn":
				server.callEvent(new PlayerRespawnEvent(p));
				p.location = server.world.getSpawnLocation();
				break;
			case "gamemode":
				p.setGameMode(GameMode.valueOf(a[2]));
				break;
			default:
				System.out.println("Unknown action: " + a[0]);
			}
		}
	}

	private static double d(String number) {
		return Double.parseDouble(number);
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[CONSOLE] " + message.replaceAll("§.", ""));
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}
}
