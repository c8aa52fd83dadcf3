/*
 * Each test writes YAML into a fresh temporary folder, starts a Server there that enables the
 * plugin named in plugin.yml, feeds it typed lines, and checks the printed text or the player
 * files the plugin saved. play needs a prior start. A second start builds a new server over the
 * same folder, so files written or saved earlier stay in effect.
 */
package lvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plugin on the stand-in server in a temporary folder, as the start does; config.yml
 * holds only what a test changes, the rest comes from the plugin jar's defaults.
 */
public class LvlTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Gets everything the server and players print; the autoflush set in start puts each println
	 * here at once.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/**
	 * A null config leaves config.yml alone; an empty string writes an empty file, so every key
	 * comes from the jar's defaults.
	 */
	private String start(String config, boolean vault, String... lines) throws Exception {
		if (config != null) {
			write("plugins/Lvl/config.yml", config);
		}
		server = new Server(folder.getRoot(), vault, new PrintStream(out, true, "UTF-8"));
		return play(lines);
	}

	private String play(String... lines) throws Exception {
		// Cleared first so the result holds only these lines' output; Server.run prints exceptions
		// rather than throwing, so a failing line shows up in this text instead of failing the
		// test.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private void write(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private FileConfiguration player(String name) {
		// Read fresh on each call; a missing file gives 0 for every count.
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/Lvl/players/" + name + ".yml"));
	}

	@Test
	public void enableSavesConfigAndMoneyWithoutVaultDisables() throws Exception {
		start(null, false);
		assertTrue(new File(folder.getRoot(), "plugins/Lvl/config.yml").exists());
		// Money prizes are enabled without Vault, so the test expects the plugin to stop and the
		// kill to save no file for A.
		start("Rewards: {Money: {enabled: true}}", false, "join A", "kill A monster");
		assertFalse(new File(folder.getRoot(), "plugins/Lvl/players/A.yml").exists());
	}

	@Test
	public void monsterKillGivesXpAndKillAnimalNothing() throws Exception {
		assertTrue(start("", false, "join A", "kill A monster").contains("[A] \u00a7aMonster killed: +20 XP"));
		// An animal kill and a kill by an unknown name (a null killer) must leave A at 20 XP and 1
		// kill.
		play("kill A animal", "kill nobody monster");
		assertEquals(20, player("A").getInt("xp"));
		assertEquals(1, player("A").getInt("kills"));
	}

	@Test
	public void playerKill() throws Exception {
		write("plugins/Lvl/players/B.yml", "pvplevel: 2\nxp: 30\n");
		start("", false, "join A", "join B", "kill A B");
		assertEquals(1, player("A").getInt("kills"));
		assertEquals(20, player("A").getInt("xp"));
		assertEquals(1, player("B").getInt("deaths"));
		// B is expected to lose 10 of its 30 XP while A gains 20.
		assertEquals(20, player("B").getInt("xp"));
	}

	@Test
	public void chatShowsLevelForEachChatPlugin() throws Exception {
		write("plugins/Lvl/players/A.yml", "pvplevel: 2\n");
		assertTrue(start("", false, "join A", "chat A hi").contains("<\u00a77[2]\u00a7r A> hi"));
		// GroupManager keys users by UUID, which Player derives from the name, so A must be online
		// on the server started above.
		write("plugins/GroupManager/worlds/world/users.yml", "users: {" + server.matchPlayer("A").get(0).getUniqueId() + ": {group: Admin}}");
		write("plugins/GroupManager/worlds/world/groups.yml", "groups: {Admin: {info: {prefix: '&4[Admin] '}}}");
		assertTrue(start("ChatPlugin: 2", false, "join A", "chat A hi").contains("<\u00a74[Admin] \u00a77[2]\u00a7r \u00a74A> hi"));
		write("plugins/PermissionsEx/permissions.yml", "users: {A: {prefix: '&c[Mod] '}}");
		// GroupManager's files are still on disk, so ChatPlugin 1 must pick the PermissionsEx
		// prefix over them.
		assertTrue(start("ChatPlugin: 1", false, "join A", "chat A hi").contains("<\u00a7c[Mod] \u00a77[2]\u00a7r A> hi"));
		assertEquals(3, player("A").getInt("pvplevellast"));
	}

	@Test
	public void pvpShowsLevelXpAndRatio() throws Exception {
		write("plugins/Lvl/players/A.yml", "pvplevel: 3\nxp: 50\nkills: 4\ndeaths: 1\n");
		Locale locale = Locale.getDefault();
		// A German locale writes decimals with a comma, so this checks that the ratio prints with
		// a point; finally restores the old default for later tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			String said = start("", false, "join A", "cmd A pvp");
			assertTrue(said.contains("Your level: \u00a7a3"));
			assertTrue(said.contains("Your XP: \u00a7a50"));
			assertTrue(said.contains("K/D ratio: \u00a7a2.5"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void reloadNeedsPermissionAndReadsChangedConfig() throws Exception {
		assertTrue(start("", false, "join A", "cmd A pvp reload").contains("You do not have permission!"));
		// Changed while the server runs, so only the reload below should make the plugin read it.
		write("plugins/Lvl/config.yml", "Levels: {Mobkill: {enable: false}}");
		assertTrue(play("op A", "cmd A pvp reload").contains("PLUGIN CONFIG RELOADED"));
		assertTrue(play("cmd CONSOLE pvp reload").contains("[CONSOLE] \u00a7a ===================== PLUGIN CONFIG RELOADED"));
		play("kill A monster");
		// With Mobkill disabled, the monster kill is expected to save nothing.
		assertFalse(new File(folder.getRoot(), "plugins/Lvl/players/A.yml").exists());
	}

	@Test
	public void setAndAddStoreLevel() throws Exception {
		start("", false, "join A", "op A", "join B", "cmd A pvp set B 4");
		assertEquals(4, player("B").getInt("pvplevel"));
		play("cmd A pvp add B 3");
		assertEquals(7, player("B").getInt("pvplevel"));
	}

	@Test
	public void levelUpPaysMoneyPrize() throws Exception {
		write("plugins/Lvl/players/A.yml", "xp: 100\n");
		String said = start("Rewards: {Money: {enabled: true, value: 50}}", true, "join A", "kill A monster");
		assertTrue(said.contains("[Vault] A +50.0, balance 50.0"));
		assertEquals(1, player("A").getInt("pvplevel"));
	}

	@Test
	public void levelUpAtXpNededUpToMaxLevel() throws Exception {
		write("plugins/Lvl/players/A.yml", "pvplevel: 0\nxp: 40\n");
		// A starts at 40 XP and gains 20 from the kill; the asserts expect level 1 with 20 left
		// over, and the diamond command printed by dispatchCommand rather than run.
		String said = start("Levels: {XPNeded: 40, MaxLevel: 1}", false, "join A", "join B", "kill A monster");
		assertTrue(said.contains("[CONSOLE runs] /give A diamond 1"));
		assertEquals(1, player("A").getInt("pvplevel"));
		assertEquals(20, player("A").getInt("xp"));
		// At MaxLevel 1 a player kill must not raise the level; the XP is expected to end at 0.
		play("kill A B");
		assertEquals(1, player("A").getInt("pvplevel"));
		assertEquals(0, player("A").getInt("xp"));
		// Rewritten while the server runs: 20 XP plus a kill's 20 reaches XPNeded 40 exactly, so
		// level 1 with 0 XP is expected.
		write("plugins/Lvl/players/A.yml", "pvplevel: 0\nxp: 20\n");
		play("kill A B");
		assertEquals(1, player("A").getInt("pvplevel"));
		assertEquals(0, player("A").getInt("xp"));
	}

	@Test
	public void victimLossAndSelfKill() throws Exception {
		write("plugins/Lvl/players/B.yml", "pvplevel: 2\nxp: 0\n");
		write("plugins/Lvl/players/C.yml", "pvplevel: 0\nxp: 5\n");
		// B at level 2 with 0 XP should drop to level 1 with 100 XP; C keeps its 5 XP at level 0,
		// and only one of its two deaths counts.
		start("", false, "join A", "join B", "join C", "kill A B", "kill A C", "kill C C");
		assertEquals(1, player("B").getInt("pvplevel"));
		assertEquals(100, player("B").getInt("xp"));
		assertEquals(5, player("C").getInt("xp"));
		assertEquals(1, player("C").getInt("deaths"));
	}

	@Test
	public void setAndAddRefusals() throws Exception {
		String said = start("", false, "join A", "op A", "join B", "cmd B pvp set A 1", "cmd B pvp add A 1");
		// The -1 limit keeps trailing empty parts, so parts minus one counts matches even at the
		// end: "xY".split("Y", -1) gives 2 parts, one match.
		assertEquals(2, said.split("You do not have permission!", -1).length - 1);
		assertEquals(2, play("cmd A pvp set B", "cmd A pvp set B x").split("Right usage /pvp set", -1).length - 1);
		assertEquals(2, play("cmd A pvp add B", "cmd A pvp add B x").split("Right usage /pvp add", -1).length - 1);
		assertTrue(play("cmd A pvp set B 11").contains("Level is to big!"));
		assertTrue(play("cmd A pvp add B 11").contains("Level is to big!"));
		assertTrue(play("cmd A pvp set B -1").contains("Level must be positive number!"));
		said = play("cmd A pvp set nobody 3", "cmd A pvp add nobody 3");
		assertFalse(said.contains("Exception"));
		// An unknown name must not throw, and the /pvp usage text is expected once per command.
		assertEquals(2, said.split("/pvp \\[reload", -1).length - 1);
		assertFalse(new File(folder.getRoot(), "plugins/Lvl/players/B.yml").exists());
	}
}
