/*
 * Wraps the parsed groups; getGroups returns the live list, so changes to it change this object.
 */
package com.xmldata;

import java.util.ArrayList;

/**
 * The groups of group.xml, in file order.
 */
public class GroupList {
    final ArrayList<Group> groups = new ArrayList<>();

    public ArrayList<Group> getGroups() {
        return groups;
    }
}
