/*
 * Watches survival and adventure players while they are airborne outside water, vines, cobweb and
 * ladders, and flags several hover and rise patterns. Each hit adds to Contoller.flaged, sends a
 * flag message, puts a grace entry in Contoller.prot and teleports the player back to the last
 * stored block position with a random view angle. onMove counts airborne moves in noground, keeps
 * the last grounded Y in lastground and keeps the last safe block in lastX, lastY and lastZ. The
 * join, teleport and respawn handlers reset this state, and every handler except onMove adds a
 * Contoller.prot entry.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

public class Glide implements Listener {
	
	/**
	 * Number of airborne moves since the player last touched ground or an exempt block. The checks
	 * compare it against thresholds of 16, 20, 30, 40 and 50.
	 */
	private HashMap<String, Integer> noground = new HashMap<String, Integer>(); 
	/**
	 * From-Y of the last grounded or exempt move; the rise check near the end measures height
	 * gained against it.
	 */
	private HashMap<String, Double> lastground = new HashMap<String, Double>();
	/**
	 * Block coordinates of the last spot where the player stood on ground, in water or on vines;
	 * every rollback teleport goes there.
	 */
	private HashMap<String, Integer> lastY = new HashMap<String, Integer>();
	private HashMap<String, Integer> lastX = new HashMap<String, Integer>();
	private HashMap<String, Integer> lastZ = new HashMap<String, Integer>();



@EventHandler
	public void onMove(PlayerMoveEvent e){

		Player p = e.getPlayer();

		if(p.getName().equalsIgnoreCase("ExamplePlayer")){
			e.setCancelled(true);
		}

		Location from = e.getFrom();
		Location to = e.getTo();
		Location loc = p.getLocation();

		// Only SURVIVAL and ADVENTURE players are checked; other modes return before any state is
		// touched.
		if(!p.getGameMode().toString().equals("SURVIVAL")){
			if(!p.getGameMode().toString().equals("ADVENTURE")){
				return;
			}
		}

		// Seeds the rollback position on the first move seen for a player.
		if(!lastX.containsKey(p.getName())){
			lastX.put(p.getName(), loc.getBlockX());
			lastY.put(p.getName(), loc.getBlockY());
			lastZ.put(p.getName(), loc.getBlockZ());
		}
		
		int lX = lastX.get(p.getName());
		int lY = lastY.get(p.getName());
		int lZ = lastZ.get(p.getName());

		// Ausnahmen: Wasser (8, 9), Ranken (106), Spinnennetz (30), Leiter (65)
		if(!p.isOnGround() && loc.getBlock().getTypeId() != 8 && loc.getBlock().getTypeId() != 9
				&& loc.getBlock().getTypeId() != 106 && loc.getBlock().getTypeId() != 30
				&& loc.getBlock().getTypeId() != 65){

			// The first airborne move starts the counter at 0, and later moves raise it by 1
			// unless the from/to comparison finds them equal.
			if(!noground.containsKey(p.getName())){
				noground.put(p.getName(), 0);
			}else{
				if(from.getX() == to.getX() && from.getBlockY() == to.getY() && from.getBlockZ() == to.getBlockZ()){

				}else{
					int old = noground.get(p.getName());
					noground.put(p.getName(), old+1);
				}
			}

			int delay = noground.get(p.getName());
			// Depends on lastground already holding an entry, which join, teleport or an earlier
			// grounded move provides.
			double lground = lastground.get(p.getName());

			// While the player has a prot entry, only the rise reference moves to the current
			// from-Y and no check runs, so after a rollback the height is measured from the new
			// spot.
			if(Contoller.prot.containsKey(p.getName())){
				lastground.put(p.getName(), from.getY());
				return;
			}

			// Level flight or climbing after more than 30 airborne moves, with air one and two
			// blocks below, adds 12.
			if(from.getY() <= to.getY() && delay > 30){
				Location uP = new Location(p.getWorld(), loc.getX(), loc.getY()-1, loc.getZ());
				Location uP2 = new Location(p.getWorld(), loc.getX(), loc.getY()-2, loc.getZ());

				// A solid block below ends the whole handler, which skips the later checks and the
				// safe-position update.
				if(uP2.getBlock().getType() == Material.AIR){}else{return;}
				if(uP.getBlock().getType() == Material.AIR){}else{return;}
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}

				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old+12);
				Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Glide §7- §cVL."+Contoller.flaged.get(p.getName())+"-2");
				Contoller.prot.put(p.getName(), 15);
				
				boolean min = false;
				// Either branch is picked about half the time. The first uses yaw 0..180 and pitch
				// 0..90, and the second negates both, so yaw 120 becomes 120-240 = -120.
				if(Math.round(Math.random() * 100) < 50){
					min = true;
				}
				
				if(min){
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180), Math.round(Math.random() * 90)));
				}else{
					long yaw = Math.round(Math.random() * 180); yaw = yaw - (yaw * 2);
					long pitch = Math.round(Math.random() * 90); pitch = pitch - (pitch * 2);
		
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
				}
			}
			// Exactly unchanged Y after more than 20 airborne moves adds 12, without the air-below
			// test.
			if(from.getY() == to.getY() && delay > 20){
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}

				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old+12);

				Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Glide §7- §cVL."+Contoller.flaged.get(p.getName())+"-5");
				
				Contoller.prot.put(p.getName(), 15);
				
				boolean min = false;
				if(Math.round(Math.random() * 100) < 50){
					min = true;
				}
				
				if(min){
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180), Math.round(Math.random() * 90)));
				}else{
					long yaw = Math.round(Math.random() * 180); yaw = yaw - (yaw * 2);
					long pitch = Math.round(Math.random() * 90); pitch = pitch - (pitch * 2);
		
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
				}

			}
			// Rising at least 0.39 in one move after more than 16 airborne moves adds 30; from
			// 64.0 to 64.42 gives -0.42.
			if(from.getY()-to.getY() <= -0.39 && delay > 16){
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}

				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old+30);
				
				Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Glide §7- §cVL."+Contoller.flaged.get(p.getName())+"-3");
				Contoller.prot.put(p.getName(), 15);
				
				boolean min = false;
				if(Math.round(Math.random() * 100) < 50){
					min = true;
				}
				
				if(min){
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180), Math.round(Math.random() * 90)));
				}else{
					long yaw = Math.round(Math.random() * 180); yaw = yaw - (yaw * 2);
					long pitch = Math.round(Math.random() * 90); pitch = pitch - (pitch * 2);
		
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
				}
			}

			// The prot test skips this check when an earlier check already fired on this same
			// move, because those checks add a prot entry.
			if(from.getY()-to.getY() <= 0.5 && delay > 50 && !Contoller.prot.containsKey(p.getName())){
				Location uP = new Location(p.getWorld(), loc.getX(), loc.getY()-1, loc.getZ());
				Location uP2 = new Location(p.getWorld(), loc.getX(), loc.getY()-2, loc.getZ());

				if(uP2.getBlock().getType() == Material.AIR){}else{return;}
				if(uP.getBlock().getType() == Material.AIR){}else{return;}
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}

				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old+40);

				// Sends the airborne count and Y change to the player themself.
				p.sendMessage(delay+"§4"+(from.getY()-to.getY()));

				Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Glide §7- §cVL."+Contoller.flaged.get(p.getName())+"-1");
				Contoller.prot.put(p.getName(), 30);
				
				boolean min = false;
				if(Math.round(Math.random() * 100) < 50){
					min = true;
				}
				
				if(min){
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180), Math.round(Math.random() * 90)));
				}else{
					long yaw = Math.round(Math.random() * 180); yaw = yaw - (yaw * 2);
					long pitch = Math.round(Math.random() * 90); pitch = pitch - (pitch * 2);
		
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
				}
			}

			// Between 41 and 79 airborne moves, being more than 4 blocks above the last grounded Y
			// adds 100; with lastground 64 and to-Y 68.5 the difference is -4.5.
			if(delay > 40 && lground - to.getY() < -4 && delay < 80){
				if(!Contoller.flaged.containsKey(p.getName())){
					Contoller.flaged.put(p.getName(), 0);
				}

				int old = Contoller.flaged.get(p.getName());
				Contoller.flaged.put(p.getName(), old+100);

				Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Glide §7- §cVL."+Contoller.flaged.get(p.getName())+"-7");
				Contoller.prot.put(p.getName(), 10);
				
				boolean min = false;
				if(Math.round(Math.random() * 100) < 50){
					min = true;
				}
				
				if(min){
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180), Math.round(Math.random() * 90)));
				}else{
					long yaw = Math.round(Math.random() * 180); yaw = yaw - (yaw * 2);
					long pitch = Math.round(Math.random() * 90); pitch = pitch - (pitch * 2);
		
					p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
				}
			}
		}else{
			// Touching ground or an exempt block resets both the counter and the rise reference.
			noground.put(p.getName(), 0);
			lastground.put(p.getName(), from.getY());
		}


		// Only grounded, water or vine positions become rollback targets; ladders and cobweb are
		// exempt from the checks but are never stored.
		if(p.isOnGround()){
			lastX.put(p.getName(), loc.getBlockX());
			lastY.put(p.getName(), loc.getBlockY());
			lastZ.put(p.getName(), loc.getBlockZ());
		}else if(loc.getBlock().getTypeId() == 8 || loc.getBlock().getTypeId() == 9 || loc.getBlock().getTypeId() == 106){
			lastX.put(p.getName(), loc.getBlockX());
			lastY.put(p.getName(), loc.getBlockY());
			lastZ.put(p.getName(), loc.getBlockZ());
		}


	}

	/**
	 * Resets all per-player state and adds a prot entry of 10, so onMove returns early while it
	 * exists.
	 */
	@EventHandler
	public void onjoin(PlayerJoinEvent e){

		Player p = e.getPlayer();

		noground.put(p.getName(), 0);
		Contoller.prot.put(p.getName(), 10);
		
		lastX.put(p.getName(), p.getLocation().getBlockX());
		lastY.put(p.getName(), p.getLocation().getBlockY());
		lastZ.put(p.getName(), p.getLocation().getBlockZ());
		lastground.put(p.getName(), (double) p.getLocation().getBlockY());

	}
	
	/**
	 * Knockback and other velocity changes add a prot entry of 20, which makes onMove skip its
	 * checks.
	 */
	@EventHandler
	public void onVelocity(PlayerVelocityEvent e){
		Player p = e.getPlayer();
		Contoller.prot.put(p.getName(), 20);
	}
	
	/**
	 * Moves the rollback point and the rise reference to the destination and clears the airborne
	 * count; the rollback teleports fired above also pass through here.
	 */
	@EventHandler
	public void onTP(PlayerTeleportEvent e){
		Player p = e.getPlayer();
		noground.put(p.getName(), 0);
		Contoller.prot.put(p.getName(), 5);
		
		
		lastX.put(p.getName(), e.getTo().getBlockX());
		lastY.put(p.getName(), e.getTo().getBlockY());
		lastZ.put(p.getName(), e.getTo().getBlockZ());
		lastground.put(p.getName(), (double) e.getTo().getBlockY());
	}
	
	/**
	 * Sets a prot entry of 7 and the rollback point from the player's location, leaving noground
	 * and lastground unchanged.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e){
		Player p = e.getPlayer();
		Contoller.prot.put(p.getName(), 7);
		
		lastX.put(p.getName(), p.getLocation().getBlockX());
		lastY.put(p.getName(), p.getLocation().getBlockY());
		lastZ.put(p.getName(), p.getLocation().getBlockZ());
	}
	


}
