package com.ai.postermaker.activity;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
public final class LastModifiedComparator implements Comparator {
    /**
     * o2 is read first, which reverses the order. Equal times return 0, so the stable Arrays.sort
     * keeps the listing order.
     */
    public final int compare(Object o, Object o2) {
        long lastModified = ((File) o2).lastModified();
        long lastModified2 = ((File) o).lastModified();
        if (lastModified > lastModified2) {
            return 1;
        }
        return lastModified == lastModified2 ? 0 : -1;
    }
}
