/*
 * Runs the plugin inside the stub server and checks its behaviour end to end through commands, tab
 * completion, placeholders and the files it writes in a temporary folder. Before each test the
 * stub server restarts on that folder and the player Alex joins, so every test starts with a
 * freshly enabled plugin and one online player. Commands go out as the anonymous teacher sender,
 * whose messages are collected in said. The helpers compare that output with the configured
 * messages or read it back as text.
 */
package com.teldarel.rpdrivingschool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    @TempDir Path dir;
    Player alex;
    /**
     * Read by the teacher's hasPermission on every call, so a test can set it to false part-way
     * through to check the refusals.
     */
    boolean op = true;
    final List<String> said = new ArrayList<>();
    final CommandSender teacher = new CommandSender() {
        public String getName() { return "Teacher"; }
        public boolean hasPermission(String permission) { return op; }
        public void sendMessage(String message) { said.add(message); }
    };

    @BeforeEach
    void start() throws Exception {
        Bukkit.start(getClass().getClassLoader(), dir.toFile());
        alex = Bukkit.join("Alex");
    }

    /**
     * Clears earlier output first, so the returned text holds only what this one command sent,
     * joined with newlines.
     */
    String run(String line) {
        said.clear();
        Bukkit.dispatchCommand(teacher, line);
        return String.join("\n", said);
    }

    /**
     * Builds the expected reply from the live config key messages.<key>, with %player% set to the
     * third word. For example "rpdrvingschool give Bob" expects player_not_found with Bob, while
     * "rpdrvingschool" alone puts in an empty string.
     */
    void says(String key, String line) {
        String[] words = line.split(" ");
        String message = main.instance.getConfig().getString("messages." + key).replace("%player%", words.length > 2 ? words[2] : "");
        assertEquals(ChatColor.translateAlternateColorCodes('&', message), run(line));
    }

    List<String> tab(String line) { return Bukkit.tabComplete(teacher, line); }

    /**
     * The stub derives the UUID from the name, so this matches the entry stored for the joined
     * Alex.
     */
    String papi(String text) { return PlaceholderAPI.setPlaceholders(new OfflinePlayer("Alex"), text); }

    @Test
    void enableWritesConfigDataAndMetrics() throws Exception {
        String config = Files.readString(dir.resolve("RPDrivingSchool/config.yml"));
        assertTrue(config.startsWith("# RPDrivingSchool by SampleMaker\n# Placeholder Available:\n"), config);
        assertTrue(config.contains("\n  exam_failed: Failed\n"), config);
        assertTrue(Files.exists(dir.resolve("RPDrivingSchool/data.yml")));
        assertTrue(Files.exists(dir.resolve("bStats/config.yml")));
    }

    @Test
    void resultIsStoredOrRefused() throws Exception {
        says("result_give", "rpdrvingschool result Alex passed");
        says("result_give", "rpdrivingschool result alex FAILED");
        // Both spellings of the command and the lower-case name reach the same player, so the
        // later FAILED overwrites the first result and is stored capitalised.
        assertEquals(alex.getUniqueId() + ":\n  result: Failed\n", Files.readString(dir.resolve("RPDrivingSchool/data.yml")));
        says("incomplete_command", "rpdrvingschool result");
        says("player_not_found", "rpdrvingschool result Bob passed");
        says("incomplete_command", "rpdrvingschool result Alex passed now");
        says("error_result", "rpdrvingschool result Alex maybe");
    }

    @Test
    void giveHandsTheLicenseOnlyAfterAResult() {
        says("result_not_found", "rpdrvingschool give Alex");
        run("rpdrvingschool result Alex passed");
        says("license_give", "rpdrvingschool give Alex");
        assertEquals("[1 x PAPER name=§2Driving License enchants={PROTECTION_FALL=1} flags=[HIDE_ENCHANTS]"
                + " lore=[§r, §fName: §aAlex, §fInstructor: §aTeacher, §fResult: §aPassed]]", alex.getInventory().toString());
        says("player_not_found", "rpdrvingschool give Bob");
        says("incomplete_command", "rpdrvingschool give");
    }

    @Test
    void reloadReadsEditedFiles() throws Exception {
        Path config = dir.resolve("RPDrivingSchool/config.yml");
        // Turns glow off, changes the reload text, relabels Passed and writes a result the
        // commands never store, so the checks below prove that reload reads both files again.
        Files.writeString(config, Files.readString(config).replace("glow: true", "glow: false").replace("has been reloaded", "reads again").replace(": Passed", ": Licensed"));
        Files.writeString(dir.resolve("RPDrivingSchool/data.yml"), alex.getUniqueId() + ":\n  result: Expert\n");
        assertEquals("§2§lRPDrivingSchool: §fThe plugin reads again.", run("rpdrvingschool reload"));
        run("rpdrvingschool give Alex");
        // With glow off, the licence has no enchantment and no hidden-enchant flag, and its lore
        // shows the hand-written result.
        assertTrue(alex.getInventory().toString().matches(".*enchants=\\{} flags=\\[] .*Result: §aExpert]]"));
        assertEquals("Expert", papi("%rpdrivingschool_has_license%"));
        run("rpdrvingschool result Alex passed");
        assertEquals("Yes", papi("%rpdrivingschool_has_license%"));
    }

    @Test
    void helpPrintsSixLines() {
        String help = run("rpdrvingschool help");
        assertTrue(help.startsWith("§2§lRPDrivingSchool §a§lV§a1.0 §fBy §eSampleMaker\n"));
        assertEquals(6, help.split("\n").length);
    }

    @Test
    void onlyAdminsMayCommand() {
        says("incomplete_command", "rpdrvingschool");
        op = false;
        says("permission_denied", "rpdrvingschool help");
    }

    @Test
    void tabCompletesSubcommandsAndPlayers() {
        Bukkit.join("Bea");
        // Subcommands come in this fixed order, and the prefix match ignores case, so RE gives
        // both reload and result.
        assertEquals(List.of("help", "give", "reload", "result"), tab("rpdrvingschool "));
        assertEquals(List.of("reload", "result"), tab("rpdrvingschool RE"));
        // Player names follow join order: Alex joins in start, Bea just above.
        assertEquals(List.of("Alex", "Bea"), tab("rpdrvingschool give "));
        assertEquals(List.of("Bea"), tab("rpdrvingschool give b"));
        op = false;
        assertEquals(List.of(), tab("rpdrvingschool "));
    }

    @Test
    void placeholdersShowTheStoredResult() throws Exception {
        String text = "%rpdrivingschool_result% %rpdrivingschool_has_license% %rpdrivingschool_other%";
        // A parameter the expansion does not know is left in the text as written.
        assertEquals("Not Found No %rpdrivingschool_other%", papi(text));
        run("rpdrvingschool result Alex passed");
        // Restarting re-reads data.yml from the same folder, so the stored result survives.
        Bukkit.start(getClass().getClassLoader(), dir.toFile());
        assertEquals("Passed Yes %rpdrivingschool_other%", papi(text));
        // The restart cleared the online players, so Alex must join again before the result
        // command can find him.
        Bukkit.join("Alex");
        run("rpdrvingschool result Alex failed");
        assertEquals("Failed No", papi("%rpdrivingschool_result% %rpdrivingschool_has_license%"));
    }
}
