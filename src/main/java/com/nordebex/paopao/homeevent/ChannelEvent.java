/*
 * Event object carrying a channel string, readable through getChannel.
 */
package com.nordebex.paopao.homeevent;

public class ChannelEvent {
    public String channel;

    public ChannelEvent(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
