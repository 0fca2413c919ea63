/*
 * Event object with a settable int type, 0 until set.
 */
package com.nordebex.paopao.homeevent;

public class HomeTabEvent {
    public int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
