/*
 * Event object whose one int type comes from its constructor.
 */
package com.nordebex.paopao.listevent;

public class ScrollStateEvent {
    public int type;

    public ScrollStateEvent(int type) {
        this.type = type;
    }
}
