/*
 * Orders cities by comparing their head strings lexicographically, with compare delegating to
 * compareHeads.
 */
package com.cydelix.yml.index;

import com.cydelix.yml.common.models.CityItem;

import java.util.Comparator;

class CityHeadComparator implements Comparator<CityItem> {
    final CityListActivity activity;

    CityHeadComparator(CityListActivity act) {
        activity = act;
    }

    @Override
    public int compare(CityItem lhs, CityItem rhs) {
        return compareHeads(lhs, rhs);
    }

    public int compareHeads(CityItem p, CityItem v) {
        // A null head on either city makes compareTo throw a NullPointerException.
        int result = p.head.compareTo(v.head);
        if (result == 0) {
            return p.head.compareTo(v.head);
        }
        return result;
    }
}
