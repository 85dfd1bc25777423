/*
 * Loads the tagged-pair DB from db.txt and prints how many stored pairs carry each distinct tag.
 * Two parallel lists, tags and counts, share indexes: a linear scan finds a tag's slot or appends
 * it with count 1. A missing db.txt is only reported and leaves the DB empty, so no tags are
 * listed. Tag order follows the HashMap's iteration order.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.starter;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core.TaggedCloneDB;
import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.TaggedClonePair;

import java.io.IOException;
import java.util.ArrayList;

/*
This code reports the number of tagged pairs per tag
 */
public class ReportTagStatisitcs {
    public static void main(String[] args) throws Exception
    {
        TaggedCloneDB db = new TaggedCloneDB();

        try
        {
            db.loadTaggedClonePairs("db.txt");
        } catch (IOException ex)
        {
            System.out.println(ex.getMessage());
            System.out.println("There is no DB file available, one DB File will be created at the end when you save the result");
        }

        ArrayList<String> tags = new ArrayList<String>();
        ArrayList<Integer> counts = new ArrayList<Integer>();
        boolean bNewTag = false;
        int i, c;
        for (TaggedClonePair tt : db.taggedClones.values())
        {
            // Stays true only if no entry in tags equals this tag; matching is case-sensitive, so
            // "tp" and "TP" are counted apart.
            bNewTag = true;
            for (i = 0; i < tags.size(); i++)
            {
                if (tags.get(i).equals(tt.tag))
                {
                    c = counts.get(i);
                    c++;
                    counts.set(i, c);
                    bNewTag = false;
                }
            }
            if (bNewTag)
            {
                tags.add(tt.tag);
                counts.add(1);
            }
        }
        System.out.println("report...");
        System.out.println("-----------------");
        for (i = 0; i < tags.size(); i++)
            System.out.println("tag "+tags.get(i)+" --> "+counts.get(i));
        System.out.println("-----------------");
        System.out.println("finito");
    }
}
