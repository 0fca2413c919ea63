/*
 * Member-free marker extending Payload, usable wherever a Payload is expected.
 */
package com.nordebex.paopao.model;

public interface ResponsePayload extends Payload {
}
