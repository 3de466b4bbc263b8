/*
 * Checks Contoller's static state directly: violation levels in flaged, the kicked list, and the
 * join protection that keeps early moves unflagged.
 */
package de.PRIRATEC.ANC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.event.player.PlayerVelocityEvent;
import org.junit.Test;

import standin.StandInPlayer;

public class ContollerTest extends AncBasis {
	@Test
	public void kicksPast500AndRejoinKeeps500() {
		server.join("Pleite", false);
		server.join("Sauber", false);
		Contoller.flaged.put("Pleite", 510);
		Contoller.flaged.put("Sauber", 100);
		// Each player's next move is expected to trigger the kick at 510 and to spare the player
		// at 100.
		move(server.getPlayer("Pleite"), 0.5, 65, 0.5, true, false);
		move(server.getPlayer("Sauber"), 0.5, 65, 0.5, true, false);
		assertNull(server.getPlayer("Pleite"));
		assertEquals(1, Contoller.kicked.size());
		assertTrue(flagged("Pleite", "wurde gekickt"));
		assertFalse(flagged("Sauber", "wurde gekickt"));
		server.join("Pleite", false);
		server.join("Sauber", false);
		// After rejoining, Pleite is expected to hold 500 rather than 510, and Sauber, never
		// kicked, to start again at 0.
		assertEquals(500, (int) Contoller.flaged.get("Pleite"));
		assertEquals(0, (int) Contoller.flaged.get("Sauber"));
	}

	@Test
	public void protSilencesChecksUntilRunOut() throws InterruptedException {
		StandInPlayer hase = server.join("Hase", false);
		StandInPlayer igel = server.join("Igel", false);
		// Eleven 7-block steps right after joining stay silent under the join protection.
		for (int i = 0; i < 11; i++) {
			springe(hase);
			springe(igel);
			tick();
		}
		assertTrue(admin.messages.isEmpty());
		// A velocity event for Igel alone is expected to excuse the twelfth step, so only Hase is
		// flagged.
		server.callEvent(new PlayerVelocityEvent(igel));
		springe(hase);
		springe(igel);
		assertTrue(flagged("Hase", "Springt zu weit"));
		assertFalse(flagged("Igel", "Springt zu weit"));
		admin.messages.clear();
		tick();
		springe(hase); // nach dem Setback
		assertTrue(admin.messages.isEmpty());
	}

	/** Seven blocks further along X each move. */
	private void springe(StandInPlayer p) {
		move(p, p.getLocation().getX() + 7, 65, 0.5, true, false);
	}
}
