/*
 * Exercises ANC's hit checks through server.hit, which returns false when the damage event is
 * cancelled.
 */
package de.PRIRATEC.ANC;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.junit.Before;
import org.junit.Test;

import standin.StandInPlayer;

public class KampfTest extends AncBasis {
	private StandInPlayer schlaeger, opfer;

	/**
	 * Waits 100 ms and places the victim at the given Z first, so each hit is judged at a chosen
	 * distance.
	 */
	private boolean schlage(double z) throws InterruptedException {
		Thread.sleep(100);
		opfer.teleport(new Location(server.world, 0.5, 65, z));
		return server.hit(schlaeger, opfer);
	}

	@Before
	public void treffen() {
		schlaeger = server.join("Schläger", false);
		opfer = server.join("Opfer", false);
	}

	@Test
	public void fightSpeed() throws InterruptedException {
		assertTrue(schlage(2.5));
		// A second hit 200 ms later is allowed; a third only 10 ms after that is refused.
		Thread.sleep(200);
		assertTrue(server.hit(schlaeger, opfer));
		Thread.sleep(10);
		assertFalse(server.hit(schlaeger, opfer));
		assertTrue(flagged("Schläger", "Angriffsgeschwindigkeit"));
	}

	@Test
	public void reach() throws InterruptedException {
		assertTrue(schlage(3.5));
		assertFalse(flagged("Schläger", "Reichweite"));
		assertFalse(schlage(6.5));
		assertTrue(flagged("Schläger", "Reichweite"));
	}

	@Test
	public void angle() throws InterruptedException {
		assertTrue(schlage(2.5));
		assertFalse(flagged("Schläger", "Blickwinkel"));
		// Z -1.5 puts the victim on the other side along Z from the accepted 2.5.
		assertFalse(schlage(-1.5));
		assertTrue(flagged("Schläger", "Blickwinkel"));
	}
}
