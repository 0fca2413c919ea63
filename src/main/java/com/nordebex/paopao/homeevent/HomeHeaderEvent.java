/*
 * Event object holding one int type, fixed at construction.
 */
package com.nordebex.paopao.homeevent;

public class HomeHeaderEvent {
    public int type;

    public HomeHeaderEvent(int type) {
        this.type = type;
    }
}
