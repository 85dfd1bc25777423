package ca.lansarex.cs.aseg.secodesearch.seclone.benchmark.fact;

public class TaggedClonePair {
    /**
     * The key is filled by callers from generateUniqueKey or from a DB file line.
     */
    public String key = "";    // md5 of the pair's code - not stored in the XML, always computed
    public String tag = ""; // e.g. tp (true positive), fp - a string, not a boolean
}
