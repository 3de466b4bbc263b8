package de.PRIRATEC.ANC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.Test;

import standin.StandInPlayer;

public class BewegungTest extends AncBasis {
	@Test
	public void glide() throws InterruptedException {
		for (int x = 0; x < 6; x++) {
			server.world.setType(x, 64, 0, Material.STONE);
		}
		StandInPlayer flieger = server.join("Flieger", false);
		StandInPlayer laeufer = server.join("Läufer", false);
		StandInPlayer kreativ = server.join("Kreativ", false);
		kreativ.setGameMode(GameMode.CREATIVE);
		// Stops at the first Glide flag, after at most 25 moves of 0.2 blocks along X.
		for (int i = 0; i < 25 && !flagged("Flieger", "Glide"); i++) {
			move(flieger, 0.5 + i * 0.2, 70, 0.5, false, false);
			move(laeufer, 0.5 + i * 0.2, 65, 0.5, true, false);
			move(kreativ, 0.5 + i * 0.2, 70, 0.5, false, false);
			tick();
		}
		assertTrue(flagged("Flieger", "Glide"));
		// The setback is expected to put Flieger at X 0, Y 65.
		assertEquals(65, flieger.getLocation().getY(), 0);
		assertEquals(0, flieger.getLocation().getX(), 0);
		assertEquals(1, admin.messages.size());
	}

	@Test
	public void moveQuickly() throws InterruptedException {
		server.world.setType(100, 64, 0, Material.ICE);
		StandInPlayer springer = server.join("Springer", false);
		StandInPlayer eis = server.join("Eisläufer", false);
		eis.teleport(new Location(server.world, 100.5, 65, 0.5));
		stehen(12, springer, eis);
		move(springer, 7.5, 65, 0.5, false, false);
		// The same 7-block step, from 100.5 to 107.5, starts on ice and must pass.
		move(eis, 107.5, 65, 0.5, false, false);
		assertTrue(flagged("Springer", "Springt zu weit"));
		assertEquals(0, springer.getLocation().getX(), 0);
		assertEquals(1, admin.messages.size());
	}

	@Test
	public void groundSpoof() throws InterruptedException {
		StandInPlayer schweber = server.join("Schweber", false);
		StandInPlayer schleicher = server.join("Schleicher", false);
		boolean durch = true;
		// There is no stehen first, so the 35 moves include the join protection; durch turns false
		// at the first cancelled move.
		for (int i = 0; i < 35; i++) {
			durch &= move(schweber, 0.5, 65, 0.5, true, false);
			assertTrue(move(schleicher, 0.5, 65, 0.5, true, true));
			tick();
		}
		assertFalse(durch);
		assertTrue(flagged("Schweber", "Movement"));
		assertEquals(1, admin.messages.size());
	}

	@Test
	public void speed() throws InterruptedException {
		server.world.setType(0, 64, 0, Material.STONE);
		StandInPlayer hoch = server.join("Hochspringer", false);
		StandInPlayer normal = server.join("Normal", false);
		stehen(12, hoch, normal);
		move(hoch, 0.5, 65.42, 0.5, false, false);
		move(normal, 0.5, 65.42, 0.5, false, false);
		tick();
		// After the shared rise of 0.42, Hochspringer climbs another 0.60 and is cancelled, while
		// Normal's 0.3332 passes.
		assertFalse(move(hoch, 0.5, 66.02, 0.5, false, false));
		assertTrue(move(normal, 0.5, 65.7532, 0.5, false, false));
		assertTrue(flagged("Hochspringer", "komisches movement (Speed?)"));
		assertEquals(1, admin.messages.size());
	}

	@Test
	public void timer() throws InterruptedException {
		server.world.setType(0, 64, 0, Material.STONE);
		StandInPlayer renner = server.join("Renner", false);
		stehen(20, renner);
		assertTrue(admin.messages.isEmpty());
		boolean durch = true;
		// Thirty moves with no tick between them, far faster than 20 a second.
		for (int i = 0; i < 30; i++) {
			durch &= move(renner, 0.5, 65, 0.5, true, false);
		}
		assertFalse(durch);
		assertTrue(flagged("Renner", "Timer"));
	}
}
