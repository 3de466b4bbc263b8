/*
 * Plugin entry point: on enable it registers each listener class with the plugin manager, binds
 * the ANC and ancnachrichten commands to their executors, and adds one name to Contoller.emfänger
 * so that name receives flag messages while holding the ANC.Message permission.
 */
package de.PRIRATEC.ANC;

import de.PRIRATEC.ANC.command.ANC;
import de.PRIRATEC.ANC.command.nachrichten;
import de.PRIRATEC.ANC.fix.Angle;
import de.PRIRATEC.ANC.fix.FightSpeed;
import de.PRIRATEC.ANC.fix.Glide;
import de.PRIRATEC.ANC.fix.Reach;
import de.PRIRATEC.ANC.fix.Speed;
import de.PRIRATEC.ANC.fix.Timer;
import de.PRIRATEC.ANC.fix.komisches_groundmovement;
import de.PRIRATEC.ANC.fix.moveQuickly;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	/**
	 * Prefix prepended to kick, flag and version messages.
	 */
	public static String pf = "§8[§cA§4NC§8] ";
	public static String onlybpf = "§8[§4Blood§cMC§8] ";

	public void onEnable(){
		//Events + Commands aktivieren
		Bukkit.getPluginManager().registerEvents(new Glide(), this);
		Bukkit.getPluginManager().registerEvents(new moveQuickly(), this);
		Bukkit.getPluginManager().registerEvents(new komisches_groundmovement(), this);
		Bukkit.getPluginManager().registerEvents(new Contoller(), this);
		Bukkit.getPluginManager().registerEvents(new Speed(), this);
		Bukkit.getPluginManager().registerEvents(new Reach(), this);
		Bukkit.getPluginManager().registerEvents(new Timer(), this);
		Bukkit.getPluginManager().registerEvents(new Angle(), this);
		Bukkit.getPluginManager().registerEvents(new FightSpeed(), this);
		// getCommand returns null if the command is missing from plugin.yml, so each command name
		// must be declared there.
		getCommand("ANC").setExecutor(new ANC());
		getCommand("ancnachrichten").setExecutor(new nachrichten());
		
		//Receiver Adden
		Contoller.emfänger.add("ExampleAdmin");
	}
	
	public void onDisable(){
		
	}

}
