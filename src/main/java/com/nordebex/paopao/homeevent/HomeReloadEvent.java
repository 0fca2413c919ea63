/*
 * Event with no fields; its class alone is the whole message.
 */
package com.nordebex.paopao.homeevent;

public class HomeReloadEvent {
}
