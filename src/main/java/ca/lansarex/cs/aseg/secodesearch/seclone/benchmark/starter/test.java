/*
 * Checks that saving and reloading the tagged DB keeps the number of unique pairs. Pairs from one
 * XML report get keys from generateUniqueKey and the same tag, and go into db1, which is written
 * to db1.txt. db2 reloads that file and writes db2.txt, and db3 reloads db2.txt. Equal printed
 * sizes for db1, db2 and db3 show that no key was lost in the round trip.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.starter;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.ClonePairXML_Loader;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.TaggedCloneDB;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.ClonePair;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.TaggedClonePair;

import java.util.ArrayList;

public class test {
    public static void main(String[] args) throws Exception
    {
        ClonePairXML_Loader me = new ClonePairXML_Loader();
        ArrayList<ClonePair> pairList = me.loadClonePairsFromXML("C:\\Users\\jdoe\\Documents\\My University\\Conf and Journal\\Submission\\WCRE 2012 dotNET Clone\\etc\\validation\\1jdoe\\levenshtienCrossLanguageCloneReport (1).xml");

        TaggedCloneDB db1 = new TaggedCloneDB();
        System.out.println("TaggedClonePair db1 " + db1.taggedClones.size());

        for (ClonePair pp : pairList)
        {
            TaggedClonePair tt = new TaggedClonePair();
            tt.key = pp.generateUniqueKey();
            tt.tag = "i";
            // Duplicate keys are dropped here, so a pair listed twice, or once with its fragments
            // swapped, counts once.
            db1.meetPair(tt);


        }
        System.out.println("pairList"+pairList.size());

        System.out.println("TaggedClonePair db1 " + db1.taggedClones.size());
        db1.saveTaggedClonePairs("db1.txt");

        TaggedCloneDB db2 = new TaggedCloneDB();
        db2.loadTaggedClonePairs("db1.txt");
        System.out.println("TaggedClonePair db2 " + db2.taggedClones.size());
        db2.saveTaggedClonePairs("db2.txt");

        TaggedCloneDB db3 = new TaggedCloneDB();
        db3.loadTaggedClonePairs("db2.txt");
        System.out.println("TaggedClonePair db3 " + db3.taggedClones.size());

    }
}
