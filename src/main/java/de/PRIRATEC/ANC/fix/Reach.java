/*
 * Cancels a player's hit on a living entity when the two locations are more than 4.5 blocks apart,
 * then adds 10 to his score in Contoller.flaged and reports it.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Reach implements Listener {
	
	@EventHandler
	public void onFight(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Player){
			if(e.getEntity() instanceof LivingEntity){
				
			}else{return;}
		}else{return;}
		
		Player p = (Player)e.getDamager();
		
		// Three-dimensional distance between the two entities' location points. For example,
		// offsets of 4 and 2.5 give about 4.72, which is cancelled; exactly 4.5 passes.
		if(p.getLocation().distance(e.getEntity().getLocation()) > 4.5){
			e.setCancelled(true);
			if(!Contoller.flaged.containsKey(p.getName())){
				Contoller.flaged.put(p.getName(), 0);
			}
			
			int old = Contoller.flaged.get(p.getName());
			Contoller.flaged.put(p.getName(), old+10);
			Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Reichweite §7- §cVL."+Contoller.flaged.get(p.getName())+"-1");
		}
		
	}

}
