package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.starter;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.ClonePairXML_Loader;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.TaggedCloneDB;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.TaggedClonePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/*
* CloneTagger gets the XML file and lets the user tag clone-pairs one by one
* and finally saves the resulting database in text files
 */
public class CloneTagger {
    /**
     * The session tags pairs interactively, writes everything to db.txt, and writes the tags seen
     * this run to a timestamped file.
     */
    public static void main(String[] args) throws Exception
    {
        String CurLine = "";
        System.out.println("Enter input clone-pair XML file address");
        InputStreamReader converter = new InputStreamReader(System.in);
        BufferedReader in = new BufferedReader(converter);
        CurLine = in.readLine();

        //for testing
        if (CurLine.equals("test"))
            CurLine = "C:\\Users\\jdoe\\Documents\\My University\\Conf and Journal\\Submission\\WCRE 2012 dotNET Clone\\etc\\validation\\1jdoe\\SimCadCrossLanguageClone10.xml";
        ClonePairXML_Loader me = new ClonePairXML_Loader();
        ArrayList<ClonePair> pairList = me.loadClonePairsFromXML(CurLine);

        // This round trip writes the test_db1 and test_db2 files in the working directory and
        // throws if the key count changes, stopping before any tagging.
        testXMLFileAndContent(pairList);

        // load tagged clone db, if is not running for the first time
        TaggedCloneDB db = new TaggedCloneDB();
        // tagged clone DB that collects the clones tagged in this session, saved separately in one file
        TaggedCloneDB db_local = new TaggedCloneDB();

        // Only an IOException is treated as a missing DB. A malformed line throws a plain
        // Exception, which ends the program.
        try
        {
            db.loadTaggedClonePairs("db.txt");
        } catch (IOException ex)
        {
            System.out.println(ex.getMessage());
            System.out.println("There is no DB file available, one DB File will be created at the end when you save the result");
        }

        // display each pair one by one and get input from the user
        System.out.println("Everything is ready for you to start tagging... press enter to start");
        CurLine = in.readLine(); // stop
        int index = -1;
        while (true)
        {
            index++;
            if (index >= pairList.size())
            {
                System.out.println("end of clone pairs to be tagged");
                break;
            }
            ClonePair pp = pairList.get(index);
            // The key lookup compares whitespace-stripped code, so a pair tagged in any earlier
            // session or file is skipped here.
            if (db.taggedClones.containsKey(pp.generateUniqueKey()))
            {
                System.out.println("automatically skip pair#: " + index);
                // the pair key already exists, the clone pair is already tagged
                TaggedClonePair tt = db.taggedClones.get(pp.generateUniqueKey());
                // Pairs that are already tagged are also copied into the session DB, so the local
                // file covers every pair in this XML up to the point where tagging stopped.
                db_local.meetPair(tt);
                // keep the existing tag in the DB
                continue;
            }

            System.out.println("***********************************************************************");
            System.out.println(">FIRST     Pair of pairID: "+index + " (total pair: " + pairList.size()+")");
            System.out.println("");
            System.out.println(pp.pair_x);
            System.out.println("");
            System.out.println("");

            System.out.println(".........................................................................");

            System.out.println(">SECOND     Pair of pairID: "+index + " (total pair: " + pairList.size()+")");
            System.out.println("");
            System.out.println(pp.pair_y);
            System.out.println(".........................................................................");

            // Ask input from user
            System.out.println("Enter your TAG our type quit and press ENTER");
            System.out.println("");
            CurLine = in.readLine();
            // Duplicate pairs within one XML are tagged only once, because meetPair keeps the first
            // entry.
            if (CurLine.equals("quit"))
            {
                System.out.println("quiting ...");
                break;
            }
            // else tag this node
            TaggedClonePair tt = new TaggedClonePair();
            tt.key = pp.generateUniqueKey();
            tt.tag = CurLine;
            db.meetPair(tt);
            db_local.meetPair(tt);
        }
        // save the new DB ...
        System.out.println(" Saving DB ...");
        // db.txt is rewritten in full, including the tags loaded at startup.
        db.saveTaggedClonePairs("db.txt");
        System.out.println(" Saving Local DB ...");
        db_local.saveTaggedClonePairs("db_"+System.currentTimeMillis()+".txt");
        System.out.println(" DBs Saved, Finito");
    }

    // just test xml file
    private static void testXMLFileAndContent(ArrayList<ClonePair> pairList) throws Exception
    {
        TaggedCloneDB db1 = new TaggedCloneDB();
        System.out.println("TaggedClonePair TEST db " + db1.taggedClones.size());

        for (ClonePair pp : pairList)
        {
            TaggedClonePair tt = new TaggedClonePair();
            tt.key = pp.generateUniqueKey();
            tt.tag = "dummytag";
            db1.meetPair(tt);
        }

        System.out.println("number of pairs in XML file: " + pairList.size());
        System.out.println("number of unique pairs in the TEST db " + db1.taggedClones.size());
        db1.saveTaggedClonePairs("test_db1_delete_me.txt");

        TaggedCloneDB db2 = new TaggedCloneDB();
        db2.loadTaggedClonePairs("test_db1_delete_me.txt");
        System.out.println("Second Try: number of unique pairs in the TEST db " + db2.taggedClones.size());
        db2.saveTaggedClonePairs("test_db2_delete_me.txt");

        TaggedCloneDB db3 = new TaggedCloneDB();
        db3.loadTaggedClonePairs("test_db2_delete_me.txt");
        System.out.println("Third Try: number of unique pairs in the TEST db " + db3.taggedClones.size());

        if (db1.taggedClones.size() != db2.taggedClones.size())
            throw new Exception ("something is wrong in XML or DB load save process. numbers do not match");

        if (db1.taggedClones.size() != db3.taggedClones.size())
            throw new Exception ("something is wrong in XML or DB load save process. numbers do not match: XXX33333");

    }
}
