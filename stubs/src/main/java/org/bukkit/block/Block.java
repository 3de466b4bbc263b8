// Stand-in for the Bukkit 1.8.8 API (not Bukkit's code): only what ANC and the stand-in server call.
package org.bukkit.block;

import org.bukkit.Material;

public interface Block {
	Material getType();

	int getTypeId();

	Block getRelative(BlockFace face);
}
