/*
 * Event object whose single int type is set when built.
 */
package com.nordebex.paopao.homeevent;

public class HomeStateEvent {
    public int type;

    public HomeStateEvent(int type) {
        this.type = type;
    }
}
