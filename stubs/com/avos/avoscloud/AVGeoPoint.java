package com.avos.avoscloud;

/**
 * Stand-in for the cloud SDK's geo point; the app only declares a field of this type.
 */
public class AVGeoPoint {
}
