// Stand-in for the Bukkit 1.8.8 API (not Bukkit's code): only what ANC and the stand-in server call.
package org.bukkit;

/** The blocks that ANC names or tells apart, with their 1.8 numeric ids. */
public enum Material {
	AIR(0), STONE(1), WATER(8), STATIONARY_WATER(9), WEB(30), WOOD_STAIRS(53), LADDER(65), COBBLESTONE_STAIRS(67),
	ICE(79), VINE(106), BRICK_STAIRS(108), SMOOTH_STAIRS(109), NETHER_BRICK_STAIRS(114), WOOD_STEP(126),
	SANDSTONE_STAIRS(128), SPRUCE_WOOD_STAIRS(134), BIRCH_WOOD_STAIRS(135), JUNGLE_WOOD_STAIRS(136),
	QUARTZ_STAIRS(156), ACACIA_STAIRS(163), DARK_OAK_STAIRS(164), PACKED_ICE(174), RED_SANDSTONE_STAIRS(180),
	STONE_SLAB2(182);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
