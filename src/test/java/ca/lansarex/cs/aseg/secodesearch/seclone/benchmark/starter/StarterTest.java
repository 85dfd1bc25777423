/*
 * Drives the command-line programs CloneTagger, ReportTagStatisitcs and test through their main
 * methods, feeding them scripted console input and capturing what they print. run swaps System.in
 * and System.out around one call and restores them even if main throws. The tests then inspect the
 * printed text and the db text files the programs leave in the working directory. Before each
 * test, db*.txt files are deleted so that tags saved by one run cannot make another run skip
 * pairs. Other test classes reuse SAMPLE, run and copySampleToFixedName.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.starter;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.ClonePairXML_Loader;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Runs each program's main as a user does, in the working directory (target/), with standard
 * input and output swapped for the run.
 */
public class StarterTest {
    /**
     * The path is relative to the working directory, so it reaches the examples folder one level
     * above target/.
     */
    public static final String SAMPLE = "../examples/clone-pairs.xml";

    /** Copies the sample report to the fixed Windows file name that test and ClonePairXML_Loader read. */
    public static void copySampleToFixedName() throws Exception
    {
        Files.copy(Paths.get(SAMPLE), Paths.get("C:\\Users\\jdoe\\Documents\\My University\\Conf and Journal\\Submission\\WCRE 2012 dotNET Clone\\etc\\validation\\1jdoe\\levenshtienCrossLanguageCloneReport (1).xml"),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Before
    public void cleanWorkingDirectory()
    {
        // Removes db.txt, db1.txt, db2.txt and db_<digits>.txt alike, and leaves every other file
        // in place.
        for (File f : new File(".").listFiles())
            if (f.getName().startsWith("db") && f.getName().endsWith(".txt"))
                f.delete();
    }

    public static String run(String input, ThrowingRunnable main) throws Throwable
    {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        // Autoflush pushes each println into the buffer at once, so the output is complete when
        // main returns.
        System.setOut(new PrintStream(printed, true));
        try
        {
            main.run();
        } finally
        {
            System.setIn(in);
            System.setOut(out);
        }
        // Decodes with the platform default charset, the same one that input.getBytes used to
        // encode.
        return printed.toString();
    }

    static List<String> lines(String fileAddress) throws Exception
    {
        return Files.readAllLines(Paths.get(fileAddress));
    }

    @Test
    public void cloneTaggerSavesTagsAndSkipsTaggedPairs() throws Throwable
    {
        ArrayList<ClonePair> pairs = new ClonePairXML_Loader().loadClonePairsFromXML(SAMPLE);
        // Each saved line is the key, a comma and the tag; here pair 0 gets an empty tag and pair
        // 1 gets fp.
        HashSet<String> expected = new HashSet<String>(Arrays.asList(
                pairs.get(0).generateUniqueKey() + ",", pairs.get(1).generateUniqueKey() + ",fp"));

        // The first input line is the report path and the remaining lines are console answers
        // ending with quit; pair 2 must be reported as skipped automatically.
        String printed = run(SAMPLE + "\n\n\nfp\nquit\n", () -> CloneTagger.main(new String[0]));
        assertTrue(printed.contains("automatically skip pair#: 2"));
        assertEquals(expected, new HashSet<String>(lines("db.txt")));
        // Besides db.txt, the run writes exactly one file named db_ plus digits, holding the same
        // lines.
        File[] local = new File(".").listFiles((dir, name) -> name.matches("db_\\d+\\.txt"));
        assertEquals(1, local.length);
        assertEquals(expected, new HashSet<String>(lines(local[0].getName())));

        // This second run keeps the db.txt from the first, so pairs 0 to 2 are skipped and pair 3
        // is shown first. Quitting at that point must leave db.txt unchanged.
        printed = run(SAMPLE + "\n\nquit\n", () -> CloneTagger.main(new String[0]));
        for (int i = 0; i < 3; i++)
            assertTrue(printed.contains("automatically skip pair#: " + i));
        assertTrue(printed.contains(">FIRST     Pair of pairID: 3"));
        assertEquals(expected, new HashSet<String>(lines("db.txt")));
    }

    @Test
    public void reportTagStatisitcsCountsTagsOfDb() throws Throwable
    {
        String printed = run("", () -> ReportTagStatisitcs.main(new String[0]));
        assertTrue(printed.contains("finito"));
        // With no db.txt present, no per-tag count is printed, only the finito line.
        assertFalse(printed.contains("tag "));

        // Counts are per distinct tag: these three lines give tp 2 and fp 1.
        Files.write(Paths.get("db.txt"), Arrays.asList("k1,tp", "k2,fp", "k3,tp"));
        printed = run("", () -> ReportTagStatisitcs.main(new String[0]));
        assertTrue(printed.contains("tag tp --> 2"));
        assertTrue(printed.contains("tag fp --> 1"));
    }

    @Test
    public void testRoundTripsUniqueKeys() throws Throwable
    {
        copySampleToFixedName();
        run("", () -> test.main(new String[0]));
        // The four sample pairs yield three lines in db1.txt, and db2.txt must hold exactly the
        // same set of lines.
        assertEquals(3, lines("db1.txt").size());
        assertEquals(new HashSet<String>(lines("db1.txt")), new HashSet<String>(lines("db2.txt")));
    }
}
