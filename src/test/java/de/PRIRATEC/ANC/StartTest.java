/*
 * Checks what enabling ANC sets up: ExampleAdmin, joined as op, is already a receiver, and both
 * commands run, each sending the admin one message.
 */
package de.PRIRATEC.ANC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AncBasis {
	@Test
	public void enableSetsCommandsAndReceiver() {
		assertTrue(Contoller.emfänger.contains("ExampleAdmin"));
		assertTrue(server.dispatchCommand(admin, "ANC"));
		assertEquals(main.pf + " §cVersion §8| §4a0.43 §7- §cby §8| §4ExampleAdmin", admin.messages.get(0));
		assertTrue(server.dispatchCommand(admin, "ancnachrichten"));
		assertEquals(2, admin.messages.size());
	}
}
