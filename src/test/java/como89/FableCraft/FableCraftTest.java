/*
 * Drives whole sessions through a child JVM. config writes plugins/FableCraft/config.yml before a
 * start, run pipes console lines plus a final stop and returns everything printed, and count and
 * goodness pull figures out of that text. One test can start the server several times in the same
 * folder, so a later start sees the database and config left by an earlier one; this is how
 * persistence and rereading are checked. Colour codes print as § followed by a or c, so assertions
 * match "Name: §c" to pick out red replies.
 */
package como89.FableCraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test runs the plug-in on the stand-in server, as the README's start command does, in a
 * folder of its own, and reads what the console printed.
 */
class FableCraftTest {

	/**
	 * JUnit gives each test method a new empty directory, so no test sees another's data; every
	 * server it starts runs there.
	 */
	@TempDir
	Path dir;

	// Writes plugins/FableCraft/config.yml: the default one with the settings given replaced
	void config(String... settings) throws Exception {
		// Starts from the config.yml on the test classpath, so settings not named keep their
		// defaults.
		String text = new String(getClass().getResourceAsStream("/config.yml").readAllBytes());
		// Each "Key: value" replaces the whole line beginning with Key, using multiline mode; a
		// key missing from the file changes nothing.
		for (String setting : settings)
			text = text.replaceAll("(?m)^" + setting.split(":")[0] + ":.*$", setting);
		Files.createDirectories(dir.resolve("plugins/FableCraft"));
		Files.writeString(dir.resolve("plugins/FableCraft/config.yml"), text);
	}

	// One start of the server: the lines, then stop; returns the console's output
	String run(String... lines) throws Exception {
		// Uses the same java and classpath as the test, so the server finds the plug-in and its
		// libraries; stderr is merged so stack traces land in the returned text.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "standin.StandInServer").directory(dir.toFile())
				.redirectErrorStream(true).start();
		// All lines go in at once, ending with stop, and closing the stream gives the server end
		// of input.
		try (OutputStream in = server.getOutputStream()) {
			in.write((String.join("\n", lines) + "\nstop\n").getBytes());
		}
		// Reads until the server closes its output, so this blocks until the process is done.
		String out = new String(server.getInputStream().readAllBytes());
		server.waitFor();
		return out;
	}

	static int count(String out, String text) {
		// Limit -1 keeps trailing empty pieces, so pieces minus one is the number of matches:
		// "a§cb§c" split on "§c" gives 3 pieces, so 2.
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	static List<String> goodness(String out) {
		// Each number before " points of goodness", in order, one per /fcs reply.
		return Pattern.compile("(\\d+) points of goodness").matcher(out).results().map(m -> m.group(1)).toList();
	}

	/**
	 * Kept without a colour prefix so assertions can put "Name: §c" in front.
	 */
	static final String OPEN_OTHER = "You open a chest to someone else";
	static final String BREAK_OTHER = "You destroyed a chest that does not belong to you";
	// Ten monsters killed: one point of goodness with the default config
	static final String ALICE_GOOD = "mob Alice\n".repeat(9) + "mob Alice";

	@Test
	void startWritesConfigAndDatabaseThenRereadsConfig() throws Exception {
		// With no lines the server starts and stops at once; the first start creates config.yml
		// and the SQLite file.
		String out = run();
		assertTrue(out.contains("Loading FableCraft complete!"), out);
		assertTrue(out.contains("SQL DataBase is close!"), out);
		assertTrue(Files.exists(dir.resolve("plugins/FableCraft/config.yml")));
		try (Connection con = DriverManager.getConnection("jdbc:sqlite:" + dir.resolve("plugins/FableCraft/Data/data.db"))) {
			assertTrue(con.getMetaData().getTables(null, null, "POINTS", null).next());
		}
		// A second start with Particles on prints its message, which shows the file is read again
		// and not regenerated.
		config("Particles: true");
		assertTrue(run().contains("Particles activate!"));
	}

	@Test
	void ownClaimsAChestAndOthersPayToOpenIt() throws Exception {
		// Bob's first opening of Alice's chest makes him Evil in chat, and his claim on it is
		// refused. The chests set at 20 and 21 form one double chest, so Alice's claim covers both
		// and Bob's opening of the other half is his second red message.
		String out = run("join Alice", "join Bob", "place Alice 10 64 10", "Alice /fc own", "open Alice 10 64 10",
				"open Alice 10 64 10", "open Bob 10 64 10", "chat Bob hi", "chat Alice hi", "Bob /fc own",
				"open Bob 10 64 10", "set 20 64 20", "set 21 64 20", "Alice /fc own", "open Alice 20 64 20",
				"open Bob 21 64 20");
		assertTrue(out.contains("Alice: \u00A7aThis chest belongs to you now!"), out);
		assertEquals(0, count(out, "Alice: \u00A7c" + OPEN_OTHER), out);
		assertEquals(2, count(out, "Bob: \u00A7c" + OPEN_OTHER), out);
		assertTrue(out.contains(" [Evil] <Bob> hi") && out.contains(" [Neutral] <Alice> hi"), out);
		assertTrue(out.contains("Bob: \u00A7cThis chest already has an owner."), out);
		assertTrue(out.contains("Alice: \u00A7aThis Doublechest belongs to you now!"), out);
	}

	@Test
	void fcNeedsOwnAPlayerAndThePermissionWhenAsked() throws Exception {
		// From the console /fc also prints its usage, on a line with no name in front.
		String out = run("join Alice", "Alice /fc", "/fc own");
		assertTrue(out.contains("Alice: /fc own") && out.contains("\n/fc own"), out);
		config("Permission: true");
		// With Permission on, Bob is refused until granted fablecraft.own, while Carol passes as
		// op without that node.
		out = run("join Bob", "join Carol", "Bob /fc own", "perm Bob fablecraft.own", "Bob /fc own", "op Carol",
				"Carol /fc own");
		assertTrue(out.contains("Bob: \u00A7cYou do not have permission to do this command."), out);
		assertTrue(out.contains("Link Vault Complete!") && out.contains("Bob: \u00A7aNow select the chest"), out);
		assertTrue(out.contains("Carol: \u00A7aNow select the chest"), out);
	}

	@Test
	void killsFollowTheFourRules() throws Exception {
		// The first name is the killer. Alice is Good after ten monsters, Bob is Evil after
		// opening a chest not his, and Carol stays Neutral; each kill checks one rule.
		String out = run("join Alice", "join Bob", "join Carol", ALICE_GOOD, "set 5 64 5", "open Bob 5 64 5",
				"kill Bob Alice", "kill Alice Bob", "kill Carol Alice", "kill Bob Carol");
		assertTrue(out.contains("Bob: \u00A7cYou kill a good player"), out);
		assertTrue(out.contains("Alice: \u00A7aYou kill a bad player, you earn one point of goodness."), out);
		assertTrue(out.contains("Carol: \u00A7cYou kill someone"), out);
		assertTrue(out.contains("Bob: \u00A7cYou kill a neutral or same rank player"), out);
	}

	@Test
	void pointsSurviveQuitAndRestart() throws Exception {
		// The second start is a new process with nothing loaded, so Alice's wickedness must come
		// back from data.db.
		run("join Alice", "set 5 64 5", "open Alice 5 64 5", "quit Alice");
		assertTrue(run("join Alice", "chat Alice hi").contains(" [Evil] <Alice> hi"));
	}

	@Test
	void placingAChestBesideAnotherGivesItThatOwnerOrIsRefused() throws Exception {
		// Alice's claimed chest makes her chest placed at 11 64 10 hers too. Bob's chest beside
		// hers at 10 64 11 is refused, and so is his chest at 41 64 40, because the one at 40 64
		// 40 is not recorded for him either.
		String out = run("join Alice", "join Bob", "place Alice 10 64 10", "Alice /fc own", "open Alice 10 64 10",
				"place Alice 11 64 10", "open Alice 11 64 10", "open Bob 11 64 10", "place Bob 10 64 11",
				"open Alice 10 64 11", "place Bob 40 64 40", "place Bob 41 64 40", "open Bob 40 64 40");
		assertEquals(0, count(out, "Alice: \u00A7c"), out);
		assertEquals(2, count(out, "Bob: \u00A7cYou cannot place a chest beside a chest that is not yours."), out);
		assertEquals(2, count(out, "Bob: \u00A7c" + OPEN_OTHER), out);
	}

	@Test
	void breakingAnothersChestCostsAPointAndFreesIt() throws Exception {
		// Bob breaks two chests recorded for others, and Carol's chest placed again at 30 64 30 is
		// no longer hers. Alice's single red line comes from breaking Bob's chest at 40 64 40;
		// breaking and replacing her own chest costs nothing.
		String out = run("join Alice", "join Bob", "join Carol", "place Alice 10 64 10", "Alice /fc own",
				"open Alice 10 64 10", "place Alice 11 64 10", "place Carol 30 64 30", "Carol /fc own",
				"open Carol 30 64 30", "break Bob 30 64 30", "place Carol 30 64 30", "open Carol 30 64 30",
				"break Bob 11 64 10", "place Bob 40 64 40", "break Alice 40 64 40", "break Alice 10 64 10",
				"place Alice 10 64 10", "open Alice 10 64 10", "/fcs Bob", "/fcs Alice");
		assertEquals(2, count(out, "Bob: \u00A7c" + BREAK_OTHER), out);
		assertEquals(1, count(out, "Carol: \u00A7c" + OPEN_OTHER), out);
		assertEquals(1, count(out, "Alice: \u00A7c"), out);
		assertTrue(out.contains("Bob: 0 points of goodness, 2 points of wickedness"), out);
		assertTrue(out.contains("Alice: 0 points of goodness, 1 points of wickedness"), out);
	}

	@Test
	void tenMonstersEarnAPointOfGoodness() throws Exception {
		String out = run("join Alice", "join Bob", "mob Alice\n".repeat(9) + "/fcs Alice", "mob Alice", "chat Alice hi",
				"kill Alice Bob", "chat Alice hi");
		// Only the /fcs reply printed before the reward is taken, so a single 0 shows that nine
		// kills gave nothing.
		assertEquals(List.of("0"), goodness(out.substring(0, out.indexOf("You killed"))), out);
		assertTrue(out.contains("Alice: \u00A7aYou killed 10 monsters, you earn one point of goodness."), out);
		assertTrue(out.contains(" [Good] <Alice> hi") && out.contains(" [Neutral] <Alice> hi"), out);
	}

	@Test
	void withSeuilEachPointNeedsMoreMonsters() throws Exception {
		config("Seuil: true", "NbMobAvecSeuil: 2");
		// Trace: kill 1 gives 0, kill 2 gives 1, then 3 kills fall short of 4, and the next kill
		// reaches 4 and gives 2.
		String out = run("join Alice", "mob Alice", "/fcs Alice", "mob Alice", "/fcs Alice",
				"mob Alice\nmob Alice\nmob Alice", "/fcs Alice", "mob Alice", "/fcs Alice");
		assertEquals(List.of("0", "1", "1", "2"), goodness(out), out);
	}

	@Test
	void everyHundredTicksGoodAndEvilPlayersShowAnEffect() throws Exception {
		config("Particles: true");
		String out = run("join Alice", "join Bob", "join Carol", ALICE_GOOD, "set 9 64 9", "open Bob 9 64 9",
				"move Alice 1 64 1", "move Bob 2 64 2", "move Carol 3 64 3", "mark", "tick 100");
		// Only output after mark counts, so the move effects are left out and just the repeating
		// task's run remains; Neutral Carol shows nothing.
		out = out.substring(out.indexOf("mark"));
		assertTrue(out.contains("Effect ENDER_SIGNAL at 1 64 1\n") && out.contains("Effect MOBSPAWNER_FLAMES at 2 64 2\n"), out);
		assertEquals(2, count(out, "Effect"), out);
	}

	@Test
	void movingShowsTheEffectOnlyWhenParticlesAreOn() throws Exception {
		String[] lines = { "join Alice", ALICE_GOOD, "move Alice 5 64 5", "move Alice 5 64 5", "tick 100" };
		// With Particles off nothing prints; with it on there are exactly two effects, one of them
		// at 0 64 0.
		assertFalse(run(lines).contains("Effect"));
		config("Particles: true");
		String out = run(lines);
		assertEquals(2, count(out, "Effect"), out);
		assertEquals(1, count(out, "Effect ENDER_SIGNAL at 0 64 0"), out);
	}

	static final String BOB_EVIL = "Bob: 0 points of goodness, 1 points of wickedness, Evil.";

	@Test
	void fcsShowsALoadedPlayersPoints() throws Exception {
		// Bob is still loaded, so his unsaved point comes from memory. Console replies start the
		// line with the colour code, player replies follow "Alice: ", and a bare /fcs prints the
		// usage.
		String out = run("join Alice", "join Bob", "set 5 64 5", "open Bob 5 64 5", "/fcs Bob", "Alice /fcs Bob", "/fcs");
		assertTrue(out.contains("\n\u00A7a" + BOB_EVIL) && out.contains("Alice: \u00A7a" + BOB_EVIL), out);
		assertTrue(out.contains("\n/fcs <player>"), out);
	}

	@Test
	void fcsReadsAStoredPlayerAndRefusesAnUnknownOne() throws Exception {
		run("join Bob", "set 5 64 5", "open Bob 5 64 5", "quit Bob");
		// After quit and a restart nobody is loaded, so /fcs falls back to the POINTS table; a
		// name with no row is refused.
		String out = run("/fcs Bob", "/fcs Nobody");
		assertTrue(out.contains(BOB_EVIL), out);
		assertTrue(out.contains("\u00A7cNo player named Nobody is known."), out);
	}

	// The MariaDB of .ci/run: the database, user and password that config.yml names by default
	@Test
	void mysqlKeepsTablesAndPoints() throws Exception {
		String url = "jdbc:mysql://127.0.0.1:3306/fablecraft";
		try (Connection con = DriverManager.getConnection(url, "fablecraft", "fablecraft")) {
			// Drops tables left by earlier runs so the counts start from zero; Alice and Bob are
			// the per-player chest tables.
			con.createStatement().executeUpdate("DROP TABLE IF EXISTS POINTS, Alice, Bob");
			config("Mysql: true");
			String out = run("join Alice", "join Bob", "place Alice 10 64 10", "place Alice 12 64 10", "Alice /fc own",
					"open Alice 10 64 10", "Alice /fc own", "open Alice 12 64 10", "open Bob 10 64 10",
					"break Bob 12 64 10", "Bob /fc own\nopen Bob 10 64 10\n".repeat(300) + "set 20 64 20",
					"Bob /fc own", "open Bob 20 64 20", "quit Alice", "quit Bob");
			assertTrue(out.contains("MYSQL connection Enable!") && out.contains(BREAK_OTHER), out);
			// Each refused claim closes its connections: MariaDB allows 151 at a time by default.
			assertTrue(out.contains("Bob: \u00A7aThis chest belongs to you now!"), out);
			ResultSet rs = con.createStatement().executeQuery("SELECT chestPosition FROM Alice");
			// Only 10 64 10 is left in Alice's table, since Bob's break removed 12 64 10.
			assertTrue(rs.next() && rs.getString(1).equals("X:10 Y:64 Z:10") && !rs.next());
			rs = con.createStatement().executeQuery("SELECT PlayerName, PointsBien, PointsMal FROM POINTS ORDER BY PlayerName");
			assertTrue(rs.next() && rs.getString(1).equals("Alice") && rs.getInt(3) == 0, "Alice");
			// The 300 refused claims add no points: Bob's 2 come from one opening of Alice's chest
			// and one break.
			assertTrue(rs.next() && rs.getString(1).equals("Bob") && rs.getInt(2) == 0 && rs.getInt(3) == 2, "Bob");
			// With Mysql on, the SQLite file is never created.
			assertFalse(new File(dir.toFile(), "plugins/FableCraft/Data/data.db").exists());
		}
	}
}
