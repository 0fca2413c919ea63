/*
 * Event object carrying one string tag, set at construction.
 */
package com.nordebex.paopao.commonevent;

public class ScrollHomeEvent {
    public String tag;

    public ScrollHomeEvent(String tag) {
        this.tag = tag;
    }
}
