/*
 * Generic callback type with no methods; VideoSaveCallback keeps a field of it.
 */
package com.android.cloud;

public interface ResultCallback<T> {
}
