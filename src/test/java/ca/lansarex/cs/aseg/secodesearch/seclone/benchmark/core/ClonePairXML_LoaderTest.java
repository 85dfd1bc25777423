package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ClonePairXML_LoaderTest {
    @Test
    public void mainPrintsPairCountAndWarnsOfASingleFragment() throws Exception
    {
        Files.copy(Paths.get("../examples/clone-pairs.xml"), Paths.get("C:\\Users\\jdoe\\Documents\\My University\\Conf and Journal\\Submission\\WCRE 2012 dotNET Clone\\etc\\validation\\1jdoe\\levenshtienCrossLanguageCloneReport (1).xml"),
                StandardCopyOption.REPLACE_EXISTING);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try
        {
            ClonePairXML_Loader.main(new String[0]);
        } finally
        {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("#pairs: 4"));
        assertTrue(printed.toString().contains("not two fragments in the clone-pair but 1"));
    }

    @Test
    public void loadsPairsInDocumentOrderWithTheirFragments() throws Exception
    {
        ArrayList<ClonePair> pairs = new ClonePairXML_Loader().loadClonePairsFromXML("../examples/clone-pairs.xml");
        assertEquals(4, pairs.size());
        assertTrue(pairs.get(0).pair_x.startsWith("int total = 0;\nfor (int i = 0; i < items.Length"));
        assertEquals("return a > b ? a : b;", pairs.get(1).pair_x);
        assertEquals("Return If(a > b, a, b)", pairs.get(1).pair_y);
        assertEquals(pairs.get(0).pair_y, pairs.get(2).pair_x);
        assertEquals("Console.WriteLine(\"done\");", pairs.get(3).pair_x);
        assertEquals("", pairs.get(3).pair_y);
    }
}
