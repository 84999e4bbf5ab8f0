/*
 * Runs the plug-in end to end through ConsoleHost. Each test writes a config file, feeds "NAME:
 * text" chat lines as stdin, then compares the printed chat or the rewritten config. Every chat
 * call starts a new plug-in instance, but all tests share one config file on disk.
 */
package com.torrator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.plugin.java.ConsoleHost;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class TorraTorTest
{
    /**
     * Relative to the working directory, and it must match the data folder ConsoleHost builds from
     * the name in plugin.yml.
     */
    private Path config = Path.of("plugins/TorraTor/config.yml");

    private String chat(String settings, String input, String... operators) throws Exception
    {
        Files.createDirectories(config.getParent());
        Files.writeString(config, settings);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both streams are swapped before main runs, so the host's Scanner reads this input and
        // its println calls land in out.
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // Names passed here are the players the host treats as operators.
        ConsoleHost.main(operators);
        return out.toString("UTF-8");
    }

    @Test
    public void enableKeepsSetKeysAndFillsTheRest() throws Exception
    {
        // The empty input sends no chat and only enables the plug-in. repeatMessage with no value
        // loads as null, and the expected map shows it replaced by the default.
        chat("delayInSeconds: 10\ndelayMessage: wait\nrepeatMessage:\n", "");
        assertEquals(Map.of("delayInSeconds", 10, "delayMessage", "wait", "allowRepeat", false,
                "repeatMessage", "&cYour message is to similar to your previous message."),
                new Yaml().load(Files.readString(config)));
    }

    @Test
    public void repeatIsBlockedUnlessAllowed() throws Exception
    {
        // With an empty config the defaults apply. The second line differs in case and punctuation
        // but is still expected to be blocked, with &c shown as §c.
        assertEquals("<Alex> Hi there!\n[to Alex] §cYour message is to similar to your previous message.\n",
                chat("", "Alex: Hi there!\nAlex: hi there?\n"));
        // A delay of 0 keeps the back-to-back second line from being stopped by the wait check.
        assertEquals("<Alex> hi\n<Alex> hi\n", chat("allowRepeat: true\ndelayInSeconds: 0\n", "Alex: hi\nAlex: hi\n"));
    }

    @Test
    public void quickMessageWaitsForItsOwnPlayersDelay() throws Exception
    {
        // The seconds shown depend on timing and may be 2 or 3, so 2 is rewritten to 3. Sam's line
        // passes because the delay is tracked per player.
        assertEquals("<Alex> one\n[to Alex] §cYou must wait §e3 §cseconds before chatting again.\n<Sam> three\n",
                chat("", "Alex: one\nAlex: two\nSam: three\n").replace("§e2", "§e3"));
    }

    @Test
    public void operatorSkipsBothChecks() throws Exception
    {
        // Operator status lets the same quick repeated line through twice.
        assertEquals("<Op> hi\n<Op> hi\n", chat("", "Op: hi\nOp: hi\n", "Op"));
    }
}
