/*
 * Catches players who cover too much horizontal ground between safe positions in survival or
 * adventure mode. For each player, onMove keeps a last safe block position in three maps and
 * refreshes it while the player is on the ground, in water or on vines. It then compares the move
 * target with that stored position along X and Z. A move of 6 or more blocks with no loss of
 * height, or 10 or more with a drop of at most 4 blocks, adds 30 to the player's Contoller.flaged
 * total, sends a flag message and teleports the player back. A player's entry in Contoller.prot
 * skips the distance checks; ice under the player, velocity changes, teleports and respawns each
 * store a value there.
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
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;

public class moveQuickly
  implements Listener
{
  /**
   * Last safe block coordinates per player name. All three maps are always written together, so a
   * key in lastX implies keys in lastY and lastZ.
   */
  private HashMap<String, Integer> lastY = new HashMap<String, Integer>();
  private HashMap<String, Integer> lastX = new HashMap<String, Integer>();
  private HashMap<String, Integer> lastZ = new HashMap<String, Integer>();
  
  @EventHandler
  public void onMove(PlayerMoveEvent e)
  {
    Player p = e.getPlayer();
    Location from = e.getFrom();
    Location to = e.getTo();
    Location loc = p.getLocation();
    // Ends early only when X is exactly unchanged, the from block Y equals the raw target Y, and
    // the block Z is unchanged; any other move goes on to the checks.
    if ((from.getX() == to.getX()) && (from.getBlockY() == to.getY()) && (from.getBlockZ() == to.getBlockZ())) {
      return;
    }
    // The game mode is compared by its enum name, so all other modes are never checked.
    if ((!p.getGameMode().toString().equals("SURVIVAL")) && (!p.getGameMode().toString().equals("ADVENTURE"))) {
      return;
    }
    // Probes one, two and three blocks below the player's current location, not the move target.
    Location uP = new Location(p.getWorld(), loc.getX(), loc.getY() - 1.0D, loc.getZ());
    Location uP2 = new Location(p.getWorld(), loc.getX(), loc.getY() - 2.0D, loc.getZ());
    Location uP3 = new Location(p.getWorld(), loc.getX(), loc.getY() - 3.0D, loc.getZ());
    // Ice within three blocks below stores 30 in prot and returns before the last safe position is
    // updated, so the stored position stays where the player was before reaching the ice.
    if ((uP.getBlock().getType() == Material.ICE) || (uP.getBlock().getType() == Material.PACKED_ICE))
    {
      Contoller.prot.put(p.getName(), Integer.valueOf(30));
      return;
    }
    if ((uP2.getBlock().getType() == Material.ICE) || (uP2.getBlock().getType() == Material.PACKED_ICE))
    {
      Contoller.prot.put(p.getName(), Integer.valueOf(30));
      return;
    }
    if ((uP3.getBlock().getType() == Material.ICE) || (uP3.getBlock().getType() == Material.PACKED_ICE))
    {
      Contoller.prot.put(p.getName(), Integer.valueOf(30));
      return;
    }
    // First move seen for this player: the current block becomes the baseline, so this event
    // compares against itself.
    if (!this.lastX.containsKey(p.getName()))
    {
      this.lastX.put(p.getName(), Integer.valueOf(loc.getBlockX()));
      this.lastY.put(p.getName(), Integer.valueOf(loc.getBlockY()));
      this.lastZ.put(p.getName(), Integer.valueOf(loc.getBlockZ()));
    }
    // Read before the update below, so this event's checks measure against the previous safe
    // position, not the one just stored.
    int lX = this.lastX.get(p.getName());
    int lY = this.lastY.get(p.getName());
    int lZ = this.lastZ.get(p.getName());
    if (p.isOnGround())
    {
      this.lastX.put(p.getName(), Integer.valueOf(loc.getBlockX()));
      this.lastY.put(p.getName(), Integer.valueOf(loc.getBlockY()));
      this.lastZ.put(p.getName(), Integer.valueOf(loc.getBlockZ()));
    }
    // water (8, 9) and vines (106) also count as a safe position
    else if ((loc.getBlock().getTypeId() == 8) || (loc.getBlock().getTypeId() == 9) || (loc.getBlock().getTypeId() == 106))
    {
      this.lastX.put(p.getName(), Integer.valueOf(loc.getBlockX()));
      this.lastY.put(p.getName(), Integer.valueOf(loc.getBlockY()));
      this.lastZ.put(p.getName(), Integer.valueOf(loc.getBlockZ()));
    }
    // The safe position has already been refreshed above, so a player in prot still has it tracked
    // while the distance checks are skipped.
    if (Contoller.prot.containsKey(p.getName())) {
      return;
    }
    // Check 1, +X: flags when the target is 6 or more blocks past the stored X and the target Y is
    // not below the stored Y. Example: lX=100, to X=106.2, lY=64, to Y=64.4 gives 106 <= 106.2 and
    // 0.4 >= 0, so it flags.
    if ((to.getX() > lX) && (lX + 6 <= to.getX()) && (to.getY() - lY >= 0.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      // Each flag adds 30 to the player's running total, starting from 0 on the first flag.
      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      // The trailing -1 to -8 in the message tells which of the eight checks fired.
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-1");
      // prot is not checked again in this method, so later checks in the same event can still
      // match; a +11 X move with no height loss matches check 1 and check 5, adding 60.
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      // Round of 0 to 100 below 50 picks the positive-angle branch for values 0 to 49, roughly
      // half the time.
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        // Sends the player back to the stored safe block with a random yaw of 0 to 180 and pitch
        // of 0 to 90. The teleport raises a PlayerTeleportEvent, so onTP runs, stores 5 in prot
        // and sets the safe position to this block.
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        // Subtracting twice the value negates it: yaw 120 becomes 120 - 240 = -120, so this branch
        // turns yaw to 0..-180 and pitch to 0..-90.
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 2, -X: the first test uses the target block X, the distance test the raw X. Example:
    // lX=100, to X=93.5 gives block 93 < 100 and 94 >= 93.5.
    if ((to.getBlockX() < lX) && (lX - 6 >= to.getX()) && (to.getY() - lY >= 0.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-2");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 3, +Z: same 6-block, no-height-loss rule as check 1, still teleporting to the stored
    // X, Y and Z.
    if ((to.getZ() > lZ) && (lZ + 6 <= to.getZ()) && (to.getY() - lY >= 0.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-3");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 4, -Z: flags when the target Z is 6 or more blocks below the stored Z with no height
    // loss.
    if ((to.getZ() < lZ) && (lZ - 6 >= to.getZ()) && (to.getY() - lY >= 0.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-4");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 5, +X: a wider 10-block reach that allows a drop of up to 4 blocks. Example: lX=100,
    // lY=70, to X=110, to Y=66.5 gives -3.5 >= -4, so it flags.
    if ((to.getX() > lX) && (lX + 10 <= to.getX()) && (to.getY() - lY >= -4.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-5");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 6, -X: 10 blocks or more toward lower X, allowing a drop of up to 4 blocks.
    if ((to.getBlockX() < lX) && (lX - 10 >= to.getX()) && (to.getY() - lY >= -4.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-6");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 7, +Z: the 10-block rule of check 5 applied to Z.
    if ((to.getZ() > lZ) && (lZ + 10 <= to.getZ()) && (to.getY() - lY >= -4.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-7");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }

    // Check 8, -Z: 10 blocks or more toward lower Z with at most a 4-block drop.
    if ((to.getZ() < lZ) && (lZ - 10 >= to.getZ()) && (to.getY() - lY >= -4.0D)) {
      if (!Contoller.flaged.containsKey(p.getName())) {
        Contoller.flaged.put(p.getName(), Integer.valueOf(0));
      }

      int old = Contoller.flaged.get(p.getName());
      Contoller.flaged.put(p.getName(), Integer.valueOf(old + 30));
      
      Contoller.sendFlagMessage(main.pf + "§6" + p.getName() + " §c Springt zu weit §7- §cVL." + Contoller.flaged.get(p.getName()) + "-8");
      Contoller.prot.put(p.getName(), Integer.valueOf(15));
      boolean min = false;
      if (Math.round(Math.random() * 100.0D) < 50L) {
        min = true;
      }
      if (min) {
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, Math.round(Math.random() * 180.0D), Math.round(Math.random() * 90.0D)));
      } else {
        long yaw = Math.round(Math.random() * 180.0D);
        yaw -= yaw * 2L;
        long pitch = Math.round(Math.random() * 90.0D);
        pitch -= pitch * 2L;
        p.teleport(new Location(p.getWorld(), lX, lY, lZ, yaw, pitch));
      }
    }
  }
  
  /**
   * Any velocity applied to the player stores 20 in prot, so the next moves skip the distance
   * checks while that entry exists.
   */
  @EventHandler
  public void onVelocity(PlayerVelocityEvent e)
  {
    Player p = e.getPlayer();
    Contoller.prot.put(p.getName(), Integer.valueOf(20));
  }
  
  /**
   * Stores 5 in prot and moves the safe position to the destination block, so the distance jumped
   * by the teleport is never measured against the old spot.
   */
  @EventHandler
  public void onTP(PlayerTeleportEvent e)
  {
    Player p = e.getPlayer();
    Contoller.prot.put(p.getName(), Integer.valueOf(5));
    this.lastX.put(p.getName(), Integer.valueOf(e.getTo().getBlockX()));
    this.lastY.put(p.getName(), Integer.valueOf(e.getTo().getBlockY()));
    this.lastZ.put(p.getName(), Integer.valueOf(e.getTo().getBlockZ()));
  }
  
  /**
   * Stores 30 in prot and resets the safe position to the player's location as read when this
   * event runs.
   */
  @EventHandler
  public void onRespawn(PlayerRespawnEvent e)
  {
    Player p = e.getPlayer();
    Contoller.prot.put(p.getName(), Integer.valueOf(30));
    this.lastX.put(p.getName(), Integer.valueOf(p.getLocation().getBlockX()));
    this.lastY.put(p.getName(), Integer.valueOf(p.getLocation().getBlockY()));
    this.lastZ.put(p.getName(), Integer.valueOf(p.getLocation().getBlockZ()));
  }
}
