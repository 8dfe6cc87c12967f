/*
 * Carries only a message; the SDK's exception also carries an error code, which this stub lacks.
 */
package com.avos.avoscloud;

/**
 * Stand-in for the cloud SDK's error: a failed query or save.
 */
public class AVException extends Exception {

	public AVException(String message) {
		super(message);
	}
}
