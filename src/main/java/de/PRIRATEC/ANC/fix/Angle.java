/*
 * Cancels a player's hit on a living entity when the target stands behind him on the horizontal
 * plane, judged from his yaw. It then adds 10 to his score in Contoller.flaged and reports the new
 * total through Contoller.sendFlagMessage.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Angle implements Listener {
	
	@EventHandler
	public void onFight(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Player){
			if(e.getEntity() instanceof LivingEntity){
				
			}else{return;}
		}else{return;}
		
		Player p = (Player)e.getDamager();
		Location loc = p.getLocation();
		Location ziel = e.getEntity().getLocation();
		
		// Blickrichtung: Yaw 0 schaut nach +Z, 90 nach -X
		double yaw = Math.toRadians(loc.getYaw());
		// Dot product of the horizontal look vector (-sin yaw, cos yaw) with the offset to the
		// target; pitch and height are ignored. For example, yaw 90 gives (-1, 0), so a target at
		// dx = 2 yields -2 and is cancelled, while one at dx = -2 yields 2.
		double blick = -Math.sin(yaw) * (ziel.getX() - loc.getX()) + Math.cos(yaw) * (ziel.getZ() - loc.getZ());
		
		// negativ: das Ziel liegt mehr als 90 Grad neben der Blickrichtung
		if(blick < 0){
			e.setCancelled(true);
			// A name not yet in the map starts at 0, so the get below never unboxes null.
			if(!Contoller.flaged.containsKey(p.getName())){
				Contoller.flaged.put(p.getName(), 0);
			}
			
			int old = Contoller.flaged.get(p.getName());
			Contoller.flaged.put(p.getName(), old+10);
			Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Blickwinkel §7- §cVL."+Contoller.flaged.get(p.getName())+"-1");
		}
		
	}

}
