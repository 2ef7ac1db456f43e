// Stand-in for the keyboard engine SDK's word shortcut (not published): typing shortcut expands
// to phrase.
package com.syntellia.syremex.api;

public class Shortcut {
    public final String shortcut;
    public final String phrase;

    public Shortcut(String shortcut, String phrase) {
        this.shortcut = shortcut;
        this.phrase = phrase;
    }
}
