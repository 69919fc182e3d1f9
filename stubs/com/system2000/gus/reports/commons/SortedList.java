/*
 * Stand-in for SortedList of the com.system2000 reports library, which no registry serves:
 * only the members that genapp01 calls.
 */
package com.system2000.gus.reports.commons;

import java.util.ArrayList;
import java.util.Comparator;

public class SortedList {
    private final Comparator comparator;
    private final ArrayList elements = new ArrayList();

    public SortedList(Comparator comparator) {
        this.comparator = comparator;
    }

    /** Inserts after every element that is not greater, so equal elements keep the order they came in. */
    public void add(Object element) {
        int i = elements.size();
        while (i > 0 && comparator.compare(elements.get(i - 1), element) > 0)
            i--;
        elements.add(i, element);
    }

    public Object get(int index) {
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }
}
