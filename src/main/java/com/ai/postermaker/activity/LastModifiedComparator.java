package com.ai.postermaker.activity;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
public final class LastModifiedComparator implements Comparator<File> {
    /**
     * second is read first, which reverses the order. Equal times return 0, so the stable
     * Arrays.sort keeps the listing order.
     */
    public final int compare(File first, File second) {
        long secondModified = second.lastModified();
        long firstModified = first.lastModified();
        if (secondModified > firstModified) {
            return 1;
        }
        return secondModified == firstModified ? 0 : -1;
    }
}
