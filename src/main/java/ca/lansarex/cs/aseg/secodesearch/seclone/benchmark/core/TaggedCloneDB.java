package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.TaggedClonePair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class TaggedCloneDB {
    public HashMap<String,TaggedClonePair> taggedClones = new HashMap<String, TaggedClonePair>();

    /*
     * Adds a tagged pair to the DB and returns true if it was added.
     * Duplications are eliminated: a pair whose key is already
     * in the DB is not added again
     */

    public boolean meetPair(TaggedClonePair t)
    {
        // The first pair stored under a key wins; a later pair with the same key keeps the old
        // tag.
        boolean bAdded = false;
        // it is hash and same pair already in
        if (!taggedClones.containsKey(t.key))
        {
            taggedClones.put(t.key, t);
            bAdded = true;
        }
        return bAdded;
    }

    /**
     * Each line is key,tag: the key stands before the first comma, the tag is all that follows and
     * may be empty or hold commas. A line with no comma, such as an empty line, makes the whole load
     * throw. A missing file surfaces as an IOException.
     */
    public void loadTaggedClonePairs(String fileAddress) throws Exception
    {
        ArrayList<String> lines = readFile(fileAddress);
        for (String l : lines)
        {
            String[] cols = l.split(",", 2);
            if (cols.length != 2)
                throw new Exception("invalid line in DB: " + l);
            TaggedClonePair t = new TaggedClonePair();
            t.key = cols[0];
            t.tag = cols[1];
            this.meetPair(t);
        }
    }
    /**
     * Overwrites the file. Lines come out in HashMap order, not in insertion order.
     */
    public void saveTaggedClonePairs(String fileAddress) throws IOException
    {
        ArrayList<String> lines = new ArrayList<String>();
        for (TaggedClonePair p : taggedClones.values())
        {
            lines.add(p.key+","+p.tag);
        }
        writeToFile(lines, fileAddress);
    }

    static void writeToFile (ArrayList<String> lines, String fileAddress) throws IOException
    {
        BufferedWriter bufferedWriter = null;

        bufferedWriter = new BufferedWriter(new FileWriter(fileAddress));

        for (String s : lines)
        {
            bufferedWriter.write(s);
            bufferedWriter.newLine();
        }

        bufferedWriter.flush();
        bufferedWriter.close();
    }
    static ArrayList<String> readFile (String address) throws Exception
    {
        ArrayList<String> lines = new ArrayList<String>();
        FileReader fr = new FileReader(address);
        BufferedReader br = new BufferedReader(fr);
        String s;
        while((s=br.readLine())!=null){
            lines.add(s);
        }
        fr.close();
        return lines;
    }
}
