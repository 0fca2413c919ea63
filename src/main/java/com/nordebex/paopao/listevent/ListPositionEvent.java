/*
 * Event object carrying a type, name, channel and position, each set once in the constructor.
 */
package com.nordebex.paopao.listevent;

public class ListPositionEvent {
    public int type;
    public String name;
    public int channel;
    public int position;

    public ListPositionEvent(int type, String name, int channel, int position) {
        this.type = type;
        this.name = name;
        this.channel = channel;
        this.position = position;
    }
}
