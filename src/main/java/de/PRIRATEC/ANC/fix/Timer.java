/*
 * Counts each player's move events in a one-second window, keyed by name. It cancels every event
 * beyond the 22nd in that window, and each one adds 10 to the player's score in Contoller.flaged
 * and is reported.
 */
package de.PRIRATEC.ANC.fix;

import de.PRIRATEC.ANC.Contoller;
import de.PRIRATEC.ANC.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Timer implements Listener {
	
	private Map<String, Long> start = new HashMap<String, Long>();
	private Map<String, Integer> moves = new HashMap<String, Integer>();
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		Player p = e.getPlayer();
		long currentmillis = System.currentTimeMillis();
		
		// neue Sekunde: Zähler zurück
		if(!start.containsKey(p.getName()) || currentmillis - start.get(p.getName()) >= 1000){
			start.put(p.getName(), currentmillis);
			moves.put(p.getName(), 0);
		}
		
		// moves always holds the name here, because the branch above runs on a player's first
		// event.
		int count = moves.get(p.getName()) + 1;
		moves.put(p.getName(), count);
		
		// ein Client schickt etwa 20 Bewegungen in der Sekunde
		if(count > 22){
			e.setCancelled(true);
			if(!Contoller.flaged.containsKey(p.getName())){
				Contoller.flaged.put(p.getName(), 0);
			}
			
			int old = Contoller.flaged.get(p.getName());
			Contoller.flaged.put(p.getName(), old+10);
			Contoller.sendFlagMessage(main.pf +"§6"+ p.getName() + " §c Timer §7- §cVL."+Contoller.flaged.get(p.getName())+"-1");
		}
		
	}

}
