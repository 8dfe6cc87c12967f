/*
 * Parcelable factory that rebuilds a UserTo from a Parcel and allocates arrays for batch
 * unparceling.
 */
package com.android.cloud.data;

import android.os.Parcel;
import android.os.Parcelable;

final class UserToCreator implements Parcelable.Creator<UserTo> {

    public UserTo createFromParcel(Parcel in) {
        return new UserTo(in);
    }

    public UserTo[] newArray(int size) {
        return new UserTo[size];
    }

}
