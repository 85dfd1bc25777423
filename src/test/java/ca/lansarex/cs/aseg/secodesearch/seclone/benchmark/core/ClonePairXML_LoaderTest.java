/*
 * Checks the XML clone-pair loader in two ways. The first runs its main on the sample report,
 * copied to the fixed path that main reads, and inspects what it prints. The second calls
 * loadClonePairsFromXML on the sample directly and checks the pair count, the order and the
 * fragment text.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.starter.StarterTest;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClonePairXML_LoaderTest {
    @Test
    public void mainPrintsPairCountAndWarnsOfASingleFragment() throws Throwable
    {
        StarterTest.copySampleToFixedName();
        String printed = StarterTest.run("", () -> ClonePairXML_Loader.main(new String[0]));
        assertTrue(printed.contains("#pairs: 4"));
        // The sample's last pair has only one fragment. The loader warns about it but still
        // returns the pair, and the next test shows that pair with an empty pair_y.
        assertTrue(printed.contains("not two fragments in the clone-pair but 1"));
    }

    @Test
    public void loadsPairsInDocumentOrderWithTheirFragments() throws Exception
    {
        ArrayList<ClonePair> pairs = new ClonePairXML_Loader().loadClonePairsFromXML(StarterTest.SAMPLE);
        assertEquals(4, pairs.size());
        assertTrue(pairs.get(0).pair_x.startsWith("int total = 0;\nfor (int i = 0; i < items.Length"));
        assertEquals("return a > b ? a : b;", pairs.get(1).pair_x);
        assertEquals("Return If(a > b, a, b)", pairs.get(1).pair_y);
        // The sample reuses one fragment across pairs: the first pair's second fragment is the
        // third pair's first.
        assertEquals(pairs.get(0).pair_y, pairs.get(2).pair_x);
        assertEquals("Console.WriteLine(\"done\");", pairs.get(3).pair_x);
        assertEquals("", pairs.get(3).pair_y);
    }
}
