/*
 * Flags players reported as on the ground while over air, or while below their last grounded
 * height, once they have stayed grounded for more than 30 moves in a row. ground counts
 * consecutive grounded moves per player. lastY keeps the block Y from the last grounded move, or
 * from the last move inside one of three listed block ids. Two tests run in order; each cancels
 * the move, adds 50 to Contoller.flaged, sends a message and writes a Contoller.prot value.
 * Because the second test returns when protected, one move is flagged at most once.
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

public class komisches_groundmovement implements Listener{
	/**
	 * The first grounded move stores 0 and each further one adds 1, so the 32nd grounded move in a
	 * row is the first with a value above 30.
	 */
	private HashMap<String, Integer> ground = new HashMap<String, Integer>();
	private HashMap<String, Integer> lastY = new HashMap<String, Integer>();
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		Location loc = p.getLocation();
		if(!lastY.containsKey(p.getName())){
			lastY.put(p.getName(), loc.getBlockY());
		}
		int lasty = lastY.get(p.getName());
		if(p.isOnGround()){
			if(!ground.containsKey(p.getName())){
				ground.put(p.getName(), 0);
			}else{
				int old = ground.get(p.getName());
				ground.put(p.getName(), old + 1);
			}
		}else{
			if(!ground.containsKey(p.getName())){
				ground.put(p.getName(), 0);
			}
			// Any airborne move resets the run to 0.
			ground.put(p.getName(), 0);
		}
		Location groundb = new Location(p.getWorld(), loc.getX(), loc.getY() -1, loc.getZ());
		// First test: Y at or below the stored block Y (stored 64 with Y 64.0 gives 0 and
		// qualifies; Y 64.5 does not), air under the feet and under all four neighbours, on the
		// ground and not sneaking.
		if(((loc.getY() - lastY.get(p.getName())) <= 0) && ((groundb.getBlock().getType() == Material.AIR)) && p.isOnGround() && !p.isSneaking()){
			// Returning here also skips the lastY update at the end of the method, so the stored
			// height is left as it was for this move.
			if(Contoller.prot.containsKey(p.getName())){
				return;
			}else if((groundb.getBlock().getRelative(BlockFace.EAST).getType() == Material.AIR) && (groundb.getBlock().getRelative(BlockFace.NORTH).getType() == Material.AIR) && (groundb.getBlock().getRelative(BlockFace.SOUTH).getType() == Material.AIR) && (groundb.getBlock().getRelative(BlockFace.WEST).getType() == Material.AIR)){
				int gdelay = ground.get(p.getName());
			if(gdelay > 30){
				e.setCancelled(true);
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}
				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old + 50);
				Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Movement §7- §cVL." + Contoller.flaged.get(p.getName()) + "-11");
				// Protection 20 makes the second test below return on this same move, so it cannot
				// add another 50.
				Contoller.prot.put(p.getName(), 20);
				
			}
			}
		}
		// Second test: Y strictly below the stored block Y while on the ground, e.g. stored 64 and
		// Y 63.9, after the same run of more than 30 grounded moves.
		if(((loc.getY() - lastY.get(p.getName())) < 0) && (p.isOnGround())){
			if(Contoller.prot.containsKey(p.getName())){
				return;
			}else{
				int gdelay = ground.get(p.getName());
				if(gdelay > 30){
					e.setCancelled(true);
					if(!Contoller.flaged.containsKey(p.getName())){
						Contoller.flaged.put(p.getName(), 0);
					}
					int old = Contoller.flaged.get(p.getName());
					Contoller.flaged.put(p.getName(), old + 50);
					Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Movement §7- §cVL." + Contoller.flaged.get(p.getName()) + "-10");
					Contoller.prot.put(p.getName(), 15);
				}
			}
		}
		// Only grounded moves, or moves inside one of the three listed block ids, update the
		// reference height; other airborne moves keep the old one.
		if(p.isOnGround()){
			lastY.put(p.getName(), loc.getBlockY());
		}else if((loc.getBlock().getTypeId() == 8) || (loc.getBlock().getTypeId() == 9) || (loc.getBlock().getTypeId() == 106)){
			lastY.put(p.getName(), loc.getBlockY());
		}
	}
	

}
