package com.avos.avoscloud;

/**
 * Stand-in for the cloud SDK's save callback, called on the main thread.
 */
public abstract class SaveCallback {

	public abstract void done(AVException e);
}
