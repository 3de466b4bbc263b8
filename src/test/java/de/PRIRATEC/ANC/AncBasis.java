package de.PRIRATEC.ANC;

import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.junit.Before;

import standin.StandInPlayer;
import standin.StandInServer;

/** Loads ANC through plugin.yml into the stand-in server, with ExampleAdmin online as op. */
public abstract class AncBasis {
	protected StandInServer server;
	protected StandInPlayer admin;

	@Before
	public void enable() throws Exception {
		Contoller.flaged.clear();
		Contoller.prot.clear();
		Contoller.kicked.clear();
		Contoller.emfänger.clear();
		server = new StandInServer();
		server.load(getClass().getClassLoader());
		// ExampleAdmin joins as op because flagged() reads its messages.
		admin = server.join("ExampleAdmin", true);
	}

	protected boolean move(StandInPlayer p, double x, double y, double z, boolean ground, boolean sneaking) {
		return server.move(p, new Location(server.world, x, y, z), ground, sneaking);
	}

	/** Each player stands on the ground for n moves at a client's pace; 12 outlast the join protection. */
	protected void stehen(int n, StandInPlayer... players) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			for (StandInPlayer p : players) {
				assertTrue(move(p, p.getLocation().getX(), 65, p.getLocation().getZ(), true, false));
			}
			tick();
		}
	}

	/** A client's pace: about 20 moves a second. */
	protected static void tick() throws InterruptedException {
		Thread.sleep(50);
	}

	protected boolean flagged(String name, String check) {
		for (String message : admin.messages) {
			// Only the start up to "VL." is compared; the rest of the line is not checked.
			if (message.startsWith(main.pf + "§6" + name + " §c " + check + " §7- §cVL.")) {
				return true;
			}
		}
		return false;
	}
}
