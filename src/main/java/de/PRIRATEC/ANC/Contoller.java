/*
 * Holds static per-player-name state and kicks players whose value in flaged exceeds 500, checked
 * on every move. Each move also counts the player's prot entry down by one and removes it once it
 * is zero or below. On join, a stored value above 500 is capped at 500 and any other is reset to
 * 0. Flag messages reach only online players with ANC.Message who are listed in emfänger.
 */
package de.PRIRATEC.ANC;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Contoller implements Listener {
	
	public static HashMap<String, Integer> flaged = new HashMap<String, Integer>();
	public static HashMap<String, Integer> prot = new HashMap<String, Integer>();
	public static ArrayList<String> kicked = new ArrayList<String>();
	public static ArrayList<String> emfänger = new ArrayList<String>();
	
	private static final boolean test = true;
	
	public static void sendFlagMessage(String text){
		for(Player p : Bukkit.getServer().getOnlinePlayers()){
			if(p.hasPermission("ANC.Message")){
				if(emfänger.contains(p.getName())){
					p.sendMessage(text);
				}
			}
		}
	}
	
	
	public static void chechflags(Player p) {
		// Checking containsKey first avoids unboxing a null; exactly 500 does not kick, 501 does.
		if(flaged.containsKey(p.getName()) && flaged.get(p.getName()) > 500){
			p.kickPlayer(main.pf + "§cDu wurdest wegen Cheatens gekickt §7- §cVL." + flaged.get(p.getName()));
			kicked.add(p.getName());
			sendFlagMessage(main.pf + "§6" + p.getName() + " §c wurde gekickt §7- §cVL." + flaged.get(p.getName()));
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		
		if(!flaged.containsKey(p.getName())){
			return;
		}
		
		if(flaged.get(p.getName()) > 500){
			// Capped rather than cleared, so any rise past 500 triggers the next kick on move.
			flaged.put(p.getName(), 500);
			return;
		}else{
			flaged.put(p.getName(), 0);
		}
		
	}
	
	
	@EventHandler
	public void onMove(PlayerMoveEvent e){
		
		chechflags(e.getPlayer());
		
		Player p = e.getPlayer();
		
		if(prot.containsKey(p.getName())){
			if(prot.get(p.getName()) > 0){
				int old = prot.get(p.getName());
				prot.put(p.getName(), old-1);
				return;
			}else{
				prot.remove(p.getName());
				return;
			}
		}
		
		
		
	}
	
	
	

}
