/*
 * Declares no members beyond Payload, acting purely as a marker type.
 */
package com.nordebex.paopao.model;

public interface ErrorPayload extends Payload {
}
