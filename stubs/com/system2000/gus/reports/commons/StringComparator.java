/*
 * Stand-in for StringComparator of the com.system2000 reports library, which no registry serves:
 * compares two strings in their natural order.
 */
package com.system2000.gus.reports.commons;

import java.util.Comparator;

public class StringComparator implements Comparator {
    public int compare(Object a, Object b) {
        return ((String) a).compareTo((String) b);
    }
}
