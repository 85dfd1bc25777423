/*
 * Checks that generateUniqueKey gives a 32-character key that ignores spaces, the line breaks \n,
 * \r\n and \r, and which fragment is x or y, but that still changes when the code text differs.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class ClonePairTest {
    static String key(String x, String y) throws Exception
    {
        ClonePair cp = new ClonePair();
        cp.pair_x = x;
        cp.pair_y = y;
        return cp.generateUniqueKey();
    }

    @Test
    public void keyIgnoresSpacesLineBreaksAndOrderOnly() throws Exception
    {
        String key = key("int a = 1;\nreturn a;", "Dim a = 1\r\nReturn a");
        assertEquals(32, key.length());
        assertEquals(key, key("int a=1;return a;", "Dim a = 1\rReturn a"));
        assertEquals(key, key("Dim a = 1\nReturn a", "int a = 1; return a;"));
        // Changing a single digit in one fragment must give a different key.
        assertNotEquals(key, key("int a = 2;\nreturn a;", "Dim a = 1\r\nReturn a"));
    }
}
