/*
 * Event object carrying an int type and an int tab.
 */
package com.nordebex.paopao.listevent;

public class HeaderBgEvent {
    public int type;
    public int tab;

    public HeaderBgEvent(int type, int tab) {
        this.type = type;
        this.tab = tab;
    }
}
