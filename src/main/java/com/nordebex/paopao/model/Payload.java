/*
 * Declares no members; the four payload subinterfaces here all extend it.
 */
package com.nordebex.paopao.model;

public interface Payload {
}
