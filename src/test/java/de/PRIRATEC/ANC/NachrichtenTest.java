/*
 * Tests the ancnachrichten command and Contoller.sendFlagMessage, which share the static emfänger
 * set of names that get flag messages.
 */
package de.PRIRATEC.ANC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.Console;
import standin.StandInPlayer;

public class NachrichtenTest extends AncBasis {
	@Test
	public void togglesFlagMessagesForItsSender() {
		StandInPlayer mod = server.join("Moderator", true);
		// Run twice, the command turns receiving on and back off, so only "eins" arrives.
		server.dispatchCommand(mod, "ancnachrichten");
		Contoller.sendFlagMessage("eins");
		server.dispatchCommand(mod, "ancnachrichten");
		Contoller.sendFlagMessage("zwei");
		assertTrue(mod.messages.contains("eins"));
		assertFalse(mod.messages.contains("zwei"));
		assertFalse(Contoller.emfänger.contains("Moderator"));
	}

	@Test
	public void refusesWithoutPermissionAndConsole() {
		StandInPlayer gast = server.join("Gast", false);
		server.dispatchCommand(gast, "ancnachrichten");
		server.dispatchCommand(new Console(), "ancnachrichten");
		assertEquals(main.pf + " §cDazu hast du keine Rechte!", gast.messages.get(0));
		// Only ExampleAdmin, added on enable, remains: neither Gast, who lacks permission, nor the
		// console, whose hasPermission is always true, got in.
		assertEquals(1, Contoller.emfänger.size());
	}

	@Test
	public void flagMessageReachesOnlyReceiversWithPermission() {
		StandInPlayer gast = server.join("Gast", false);
		StandInPlayer mod = server.join("Moderator", true);
		// Added by hand but lacking permission, Gast gets nothing; Moderator has permission but is
		// not in the set.
		Contoller.emfänger.add("Gast");
		Contoller.sendFlagMessage("Flag");
		assertEquals(1, admin.messages.size());
		assertTrue(gast.messages.isEmpty());
		assertTrue(mod.messages.isEmpty());
	}
}
