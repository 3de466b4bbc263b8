/*
 * Flags odd vertical movement on the first airborne step after a player leaves the ground, as a
 * Bukkit listener. onMove keeps a per-player counter of Y-changing moves since the last ground
 * contact. Only the move where that counter is 1 is tested against fixed vertical-step windows. A
 * hit cancels the move, adds 8 to Contoller.flaged and puts 5 into Contoller.prot. While a
 * player's name is a key in Contoller.prot the test is skipped; onTP (5) and onRespawn (30) set
 * that entry and reseed the stored block position. All maps are keyed by player name.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class Speed implements Listener{
	
	 /**
	  * Block coordinates stored on the first move, on ground contact, on teleport and on respawn,
	  * keyed by player name.
	  */
	 private HashMap<String, Integer> lastX = new HashMap<String, Integer>();
	 private HashMap<String, Integer>lastZ = new HashMap<String, Integer>();
	 private HashMap<String, Integer>lastY = new HashMap<String, Integer>();
	 private HashMap<String, Integer>lastgX = new HashMap<String, Integer>();
	 private HashMap<String, Integer>lastgZ = new HashMap<String, Integer>();
	 private HashMap<String, Integer>lastgY = new HashMap<String, Integer>();
	 /**
	  * Per-player count of moves whose Y differs from the previous block Y since the last ground
	  * contact; 0 means on the ground, and 1 marks the first airborne step, which is the only one
	  * tested.
	  */
	 private HashMap<String, Integer> delays = new HashMap<String, Integer>();
	    @SuppressWarnings("deprecation")
	    @EventHandler
	    public void onMove(PlayerMoveEvent e){
	    	Player p = e.getPlayer();
	    	Location loc = p.getLocation();
	    	Location from = e.getFrom();
	    	Location to = e.getTo();
	    	// The first move ever seeds the counter at 1. After that it rises only when the height
	    	// changes, e.g. from block Y 64 to Y 64.42 takes a grounded player from 0 to 1.
	    	if(!delays.containsKey(p.getName())){
	    		delays.put(p.getName(), 1);
	    	}else if(from.getBlockY() != to.getY()){
	    		int old = delays.get(p.getName());
	    		delays.put(p.getName(), old + 1);
	    	}
	    	if(!lastX.containsKey(p.getName())){
	    		lastX.put(p.getName(), loc.getBlockX());
	    		lastY.put(p.getName(), loc.getBlockY());
	    		lastZ.put(p.getName(), loc.getBlockZ());
	    	}
	    	
	    	
	    	int lastx = lastX.get(p.getName());
	    	int lasty = lastY.get(p.getName());
	    	int lastz = lastZ.get(p.getName());
	    	int delay = delays.get(p.getName());
	    	// Ground contact resets the counter to 0 and refreshes the stored position, so the
	    	// next airborne step counts from 1 again.
	    	if(p.isOnGround()){
	    		delays.put(p.getName(), 0);
	    		lastX.put(p.getName(), loc.getBlockX());
	    		lastY.put(p.getName(), loc.getBlockY());
	    		lastZ.put(p.getName(), loc.getBlockZ());
	    	}
	    	// skip players in water, vines, cobwebs and ladders
	    	if((loc.getBlock().getTypeId() != 8) && loc.getBlock().getTypeId() != 9 && loc.getBlock().getTypeId() != 106 && loc.getBlock().getTypeId() != 30 && loc.getBlock().getTypeId() != 65){
	    	// The block one below the feet; a stair or slab material here skips the test.
	    	Location blockdown = new Location(p.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ());
	    	if(blockdown.getBlock().getType() != Material.COBBLESTONE_STAIRS && blockdown.getBlock().getType() != Material.BIRCH_WOOD_STAIRS 
	    			&& blockdown.getBlock().getType() != Material.ACACIA_STAIRS && blockdown.getBlock().getType() != Material.BRICK_STAIRS && blockdown.getBlock().getType() != Material.DARK_OAK_STAIRS
	    			&& blockdown.getBlock().getType() != Material.JUNGLE_WOOD_STAIRS && blockdown.getBlock().getType() != Material.NETHER_BRICK_STAIRS
	    				&& blockdown.getBlock().getType() != Material.QUARTZ_STAIRS && blockdown.getBlock().getType() != Material.RED_SANDSTONE_STAIRS
	    					&& blockdown.getBlock().getType() != Material.SANDSTONE_STAIRS && blockdown.getBlock().getType() != Material.SMOOTH_STAIRS
	    						&& blockdown.getBlock().getType() != Material.SPRUCE_WOOD_STAIRS && blockdown.getBlock().getType() != Material.WOOD_STAIRS
	    							&& blockdown.getBlock().getType() != Material.STONE_SLAB2 && blockdown.getBlock().getType() != Material.WOOD_STEP){
	    		if(Contoller.prot.containsKey(p.getName())){
	    			return;
	    		}
	    		    // Re-read because the ground reset above may have changed the value since it
	    		    // was read into delay. Grounded moves end here at 0, and later airborne steps
	    		    // (2, 3, …) are never tested.
	    		    delay = delays.get(p.getName());
	    			if(delay == 0){
	    				return;
	    			}else if(delay == 1){
	    				 // The block two above the feet and its four horizontal neighbours. If all
	    				 // are air, or the downward step d = from.Y - to.Y lies outside both
	    				 // [0.0783, 0.0785] and [0.1215, 0.1217], the step goes on to the next
	    				 // test.
	    				 Location Blockup = new Location(p.getWorld(), loc.getX(), loc.getY() + 2, loc.getZ());
	    				 if((Blockup.getBlock().getType() == Material.AIR && Blockup.getBlock().getRelative(BlockFace.EAST).getType() == Material.AIR && Blockup.getBlock().getRelative(BlockFace.NORTH).getType() == Material.AIR && Blockup.getBlock().getRelative(BlockFace.SOUTH).getType() == Material.AIR && Blockup.getBlock().getRelative(BlockFace.WEST).getType() == Material.AIR)|| 
	    							((from.getY() - to.getY() < 0.1215 || (from.getY() - to.getY() > 0.1217)) && (from.getY() - to.getY() < 0.0783 || (from.getY() - to.getY() > 0.0785)))){
	    					 // Each pair reduces to d lying outside [-0.334, -0.332] and outside
	    					 // [0.154, 0.156]; e.g. d = -0.333 is not flagged, while d = -0.5 is
	    					 // outside both and is flagged.
	    					 if(((from.getY() - to.getY() > -0.334 && from.getY() - to.getY() > -0.332) || (from.getY() - to.getY() < -0.334 && from.getY() - to.getY() < -0.332)) && ((from.getY() - to.getY() > 0.156 && from.getY() - to.getY() > 0.154) || (from.getY() - to.getY() < 0.156 && from.getY() - to.getY() < 0.154))){
	    	    				// The violation level starts at 0 on a first flag, then gains 8. A
	    	    				// protection value of 5 makes later moves skip this test while the
	    	    				// entry remains.
	    	    				if(!Contoller.flaged.containsKey(p.getName())){
	    	    					Contoller.flaged.put(p.getName(), 0);
	    	    				}
	    	    				int old = Contoller.flaged.get(p.getName());
	    	    				Contoller.flaged.put(p.getName(), old + 8);
	    	    				Contoller.prot.put(p.getName(), 5);
	    	    				e.setCancelled(true);
	    	    				    Contoller.sendFlagMessage(main.pf+ "§6" +p.getName() + " §c komisches movement (Speed?) §7- §cVL." + Contoller.flaged.get(p.getName()) +"-1");   	    				
	    					}
	    				 }
	    	}
	    	}	   	
	    }
	    
	    }
	    
	    @EventHandler
	    public void onTP(final PlayerTeleportEvent e){
	            final Player p = e.getPlayer();
	            // A teleport sets protection 5 and moves the stored position to the destination.
	            Contoller.prot.put(p.getName(), 5);
                lastX.put(p.getName(), e.getTo().getBlockX());
                lastY.put(p.getName(), e.getTo().getBlockY());
                lastZ.put(p.getName(), e.getTo().getBlockZ());
	    }
	    
	   @EventHandler
	   public void onRespawn(PlayerRespawnEvent e){
		   Player p = e.getPlayer();
		   // Respawn sets a longer protection value, 30, and reseeds the stored position from the
		   // player's current location.
		   Contoller.prot.put(p.getName(), 30);
		   lastX.put(p.getName(), p.getLocation().getBlockX());
		   lastY.put(p.getName(), p.getLocation().getBlockY());
		   lastZ.put(p.getName(), p.getLocation().getBlockZ());
	   }

}
