package com.avos.avoscloud;

import java.util.List;

/**
 * Stand-in for the cloud SDK's query callback, called on the main thread.
 */
public abstract class FindCallback<T extends AVObject> {

	public abstract void done(List<T> list, AVException e);
}
