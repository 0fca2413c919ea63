/*
 * Empty subinterface of Payload that serves only as a type marker.
 */
package com.nordebex.paopao.model;

public interface EventPayload extends Payload {
}
