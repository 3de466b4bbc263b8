// Stand-in for a Bukkit 1.8.8 world (not CraftBukkit's code): each block is what was set there, AIR otherwise.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public class StandInWorld implements World {
	private final Map<String, Material> blocks = new HashMap<>();

	/**
	 * Always gives the same fixed point, unlike a Bukkit world, whose spawn is kept per world and
	 * can be changed.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 65, 0.5);
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new Block() {
			@Override
			public Material getType() {
				return blocks.getOrDefault(x + " " + y + " " + z, Material.AIR);
			}

			@Override
			public int getTypeId() {
				return getType().getId();
			}

			@Override
			public Block getRelative(BlockFace face) {
				return getBlockAt(x + face.getModX(), y, z + face.getModZ());
			}
		};
	}
}
