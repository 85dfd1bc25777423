/*
 * Holds the two code fragments of a clone pair and derives an order-independent key from them.
 * Line breaks and spaces are stripped from each fragment, and the two are ordered
 * case-insensitively. They are then joined with a fixed separator and hashed with MD5 into a
 * 32-character hex string.
 */
package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact;

import java.math.BigInteger;
import java.security.MessageDigest;

public class ClonePair {
    public String pair_x = "";
    public String pair_y = "";

    public String generateUniqueKey() throws Exception
    {
        String temp_x = pair_x.replaceAll("\\r\\n|\\r|\\n","");
        temp_x = temp_x.replace(" ","");
        String temp_y = pair_y.replaceAll("\\r\\n|\\r|\\n","");
        temp_y = temp_y.replace(" ","");
        String temp_first = "", temp_second = "";
        //sort them
        if (temp_x.compareToIgnoreCase(temp_y) <= 0)
        {
            // Sorting makes (x, y) and (y, x) give the same key; e.g. "b a" and "A" become "ba"
            // and "A", and "A" comes first either way.
            temp_first = temp_x;
            temp_second = temp_y;
        }
        else
        {
            temp_first = temp_y;
            temp_second = temp_x;
        }
        String finalString = temp_first+"0a9f4ma493f5m3a903un9f5"+temp_second;
        return getMD5Checksum(finalString);
    }

    String getMD5Checksum(String value) throws Exception
    {
        MessageDigest m = MessageDigest.getInstance("MD5");
        m.reset();
        m.update(value.getBytes());
        byte[] digest = m.digest();
        // Signum 1 reads the digest as non-negative; toString(16) drops leading zeros, which the
        // loop restores.
        BigInteger bigInt = new BigInteger(1,digest);
        String hashtext = bigInt.toString(16);
        // zero pad it to the full 32 chars
        while(hashtext.length() < 32 ){
            hashtext = "0"+hashtext;
        }
        return hashtext;
    }
}
