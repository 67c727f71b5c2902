package com.zeddware.jfreedb.bo;

/**
 * Stand-in for jfreedb's FreedbQueryMatch (jfreedb is served by no registry): one disc that a CDDB query found.
 */
public class FreedbQueryMatch {
    private final String category;
    private final String discId;
    private final String discTitle;

    public FreedbQueryMatch(String category, String discId, String discTitle) {
        this.category = category;
        this.discId = discId;
        this.discTitle = discTitle;
    }

    public String getCategory() {
        return category;
    }

    public String getDiscId() {
        return discId;
    }

    @Override
    public String toString() {
        return category + " " + discId + " " + discTitle;
    }
}
