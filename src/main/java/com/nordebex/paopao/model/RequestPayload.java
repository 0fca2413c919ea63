/*
 * Declares nothing of its own and only narrows Payload as a marker.
 */
package com.nordebex.paopao.model;

public interface RequestPayload extends Payload {
}
