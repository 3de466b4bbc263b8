/*
 * Cancels a player's hit on a living entity when it comes less than 90 ms after that player's
 * previous hit. Each cancelled hit adds 10 to the player's shared violation level in
 * Contoller.flaged and is reported through Contoller.sendFlagMessage, with per-player timestamps
 * kept in lastAttack by name.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class FightSpeed implements Listener {
	
	/**
	 * Time of the last hit in milliseconds for each player name; entries are never removed here.
	 */
	private Map<String, Long> lastAttack = new HashMap<String, Long>();
	
	@EventHandler
	public void onFight(EntityDamageByEntityEvent e){
		
		if(e.getDamager() instanceof Player){
			if(e.getEntity() instanceof LivingEntity){
				
			}else{return;}
		}else{return;}
		
		Player p = (Player)e.getDamager();
		
		// A player's first recorded hit only stores the time and is never cancelled.
		if(!lastAttack.containsKey(p.getName())){
			lastAttack.put(p.getName(), System.currentTimeMillis());
			return;
		}
		
		long lastmillis = lastAttack.get(p.getName());
		long currentmillis = System.currentTimeMillis();
		
		// Example: hits at 1000 and 1080 ms differ by 80, so the second is cancelled. The
		// timestamp is still updated below, so steady fast hitting keeps being flagged.
		if(currentmillis - lastmillis < 90){
			e.setCancelled(true);
			if(!Contoller.flaged.containsKey(p.getName())){
				Contoller.flaged.put(p.getName(), 0);
			}
			
			int old = Contoller.flaged.get(p.getName());
			Contoller.flaged.put(p.getName(), old+10);
			Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Angriffsgeschwindigkeit §7- §cVL."+Contoller.flaged.get(p.getName())+"-1");
		}
		
		lastAttack.put(p.getName(), System.currentTimeMillis());
		
	}

}
