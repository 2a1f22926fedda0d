/*
 * Holds one group entry from group.xml. The package-private fields let XmlParser fill them, and
 * source stays null until setSource is called.
 */
package com.xmldata;

/**
 * One group of group.xml: its name and, once loaded, the asset its videos come from.
 */
public class Group {
    String name;
    String source;

    Group(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
