/*
 * Tests the tagged-pair store. It checks that meetPair keeps one entry per key, that tags survive
 * a save and reload through a text file, and that loading rejects a line without a comma. Each
 * test builds a fresh TaggedCloneDB, and the file tests write into a JUnit temporary folder that
 * is removed after each test.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.core;

import ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact.TaggedClonePair;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class TaggedCloneDBTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fills only the key and the tag, the two fields these tests read back.
     */
    static TaggedClonePair pair(String key, String tag)
    {
        TaggedClonePair t = new TaggedClonePair();
        t.key = key;
        t.tag = tag;
        return t;
    }

    @Test
    public void meetPairKeepsTheFirstTagOfAKey()
    {
        TaggedCloneDB db = new TaggedCloneDB();
        assertTrue(db.meetPair(pair("k", "tp")));
        // meetPair returns true only for an unseen key, so the later "fp" pair is refused and does
        // not replace the first tag.
        assertFalse(db.meetPair(pair("k", "fp")));
        assertEquals(1, db.taggedClones.size());
        assertEquals("tp", db.taggedClones.get("k").tag);
    }

    @Test
    public void saveThenLoadKeepsEmptyTagsAndTagsWithCommas() throws Exception
    {
        String f = folder.newFile().getPath();
        TaggedCloneDB db = new TaggedCloneDB();
        // An empty tag must reload as "" rather than be dropped or treated as an invalid line.
        db.meetPair(pair("k1", ""));
        // The comma inside this tag checks that loading takes everything after the key's comma as
        // the tag, not just the text up to the next comma.
        db.meetPair(pair("k2", "tp, renamed"));
        db.saveTaggedClonePairs(f);
        TaggedCloneDB loaded = new TaggedCloneDB();
        loaded.loadTaggedClonePairs(f);
        assertEquals(2, loaded.taggedClones.size());
        assertEquals("", loaded.taggedClones.get("k1").tag);
        assertEquals("tp, renamed", loaded.taggedClones.get("k2").tag);
    }

    @Test
    public void loadThrowsOnALineWithNoComma() throws Exception
    {
        File f = folder.newFile();
        Files.write(f.toPath(), Arrays.asList("k1,tp", "k2"));
        // The valid first line is accepted, and the failure comes from the second line; the
        // message quotes that line's text.
        Exception e = assertThrows(Exception.class, () -> new TaggedCloneDB().loadTaggedClonePairs(f.getPath()));
        assertEquals("invalid line in DB: k2", e.getMessage());
    }
}
