/*
 * Drives the plug-in through the Server in stubs by typing console and player commands, then
 * compares all printed text exactly. Each test starts a fresh server on an empty temporary plugins
 * folder. send empties the captured output after reading it, so each assertion sees only the lines
 * from its own commands.
 */
package fr.calretor.Opinion;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs in both plug-in modules: 002_Opinion's pom points at this folder. */
public class MainClassTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void enable() throws Exception {
		server = new Server(new PrintStream(out, true, "UTF-8"));
		server.load(getClass().getClassLoader(), plugins.getRoot());
	}

	private String send(String... lines) throws Exception {
		for (String line : lines) {
			server.dispatch(line);
		}
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private static String totals(int like, int dislike) {
		// This is the expected /vote reply; §6 and §2 are what GOLD and DARK_GREEN print in the
		// stub ChatColor.
		return "§6=== VOTES ===\n§6Like: §2" + like + "\n§6Dislike: §2" + dislike + "\n§6=== VOTES ===\n";
	}

	@Test
	public void voteShowsTotals() throws Exception {
		assertEquals(totals(0, 0), send("/vote"));
		assertEquals("ann: §2You like this server ! Thanks !\nbea: §4You dislike this server :'(\n",
				send("ann /like", "bea /dislike", "/like", "/dislike"));
		assertEquals(totals(1, 1), send("/vote"));
	}

	@Test
	public void switchMovesOneVoteAndRepeatIsRefused() throws Exception {
		send("dan /like", "eve /like", "fay /dislike");
		// fay rejoins under the same name, so she has the same UUID, and her dislike moves to
		// like: the totals go from 2-1 to 3-0.
		assertEquals("fay: §2You like this server ! Thanks !\n" + totals(3, 0), send("fay leaves", "fay /like", "/vote"));
		assertEquals("dan: §4You dislike this server :'(\n" + totals(2, 1), send("dan /dislike", "/vote"));
		assertEquals("dan: §cYou have already voted !\neve: §cYou have already voted !\n" + totals(2, 1),
				send("dan /dislike", "eve leaves", "eve /like", "/vote"));
	}

	@Test
	public void onlyConfigTotalsSurviveRestart() throws Exception {
		send("gus /like", "hal /dislike", "ivy /dislike");
		// A second enable loads the plug-in again over the same folder, which acts as a server
		// restart.
		enable();
		// 001_Opinion keeps its totals in config.yml; 002_Opinion starts again from 0.
		boolean config = System.getProperty("user.dir").endsWith("001_Opinion");
		assertEquals(config ? totals(1, 2) : totals(0, 0), send("/vote"));
	}
}
