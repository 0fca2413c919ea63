/*
 * Event object holding a single int type given when built.
 */
package com.nordebex.paopao.listevent;

public class ListScrollEvent {
    public int type;

    public ListScrollEvent(int type) {
        this.type = type;
    }
}
