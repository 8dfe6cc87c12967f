/*
 * User record that can be sent between Android components as a Parcelable. The constructor that
 * takes a Parcel reads the fields in exactly the order writeToParcel writes them, and
 * UserToCreator rebuilds instances through that constructor. Only part of the state crosses the
 * parcel. toString prints every field, including the ones that are not parceled.
 */
package com.android.cloud.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVGeoPoint;

public class UserTo implements Parcelable {

    public String objectId;
    public String uid;
    public String nickname;
    public String signname;
    public String portraitBig;
    public String portraitSmall;
    public String lockPics;
    public String lock;
    public String pics;
    public String city;
    public boolean male;
    public String birthday;
    public int height;
    public int follower;
    public int followee;
    public int bh;
    public int honesy;
    public String email;
    public long loginTime;
    public long regTime;
    /**
     * Not parceled; it is null in an unparceled copy.
     */
    public AVGeoPoint point;
    public String username;
    public String psw;
    /**
     * Not written to the parcel, so it comes back as 0 after unparceling.
     */
    public long coin;
    public int levels;
    public String distanceString;
    public int up = 0;
    public int down = 0;

    public UserTo() {

    }

    /**
     * The read order must mirror writeToParcel field for field. username, psw and levels follow
     * uid here, not their declaration order, so inserting or moving a read shifts every later
     * value.
     */
    public UserTo(Parcel in) {
        objectId = in.readString();
        uid = in.readString();
        username = in.readString();
        psw = in.readString();
        levels = in.readInt();
        nickname = in.readString();
        signname = in.readString();
        portraitBig = in.readString();
        portraitSmall = in.readString();
        lockPics = in.readString();
        lock = in.readString();
        pics = in.readString();
        city = in.readString();
        // The single boolean goes through a one-element array, and the read side must allocate the
        // same length.
        boolean[] bs = new boolean[1];
        in.readBooleanArray(bs);
        male = bs[0];
        birthday = in.readString();
        height = in.readInt();
        follower = in.readInt();
        followee = in.readInt();
        bh = in.readInt();
        honesy = in.readInt();
        email = in.readString();
        loginTime = in.readLong();
        regTime = in.readLong();
        distanceString = in.readString();
        up = in.readInt();
        down = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents.
        return 0;
    }

    /**
     * Storing the user data to Parcel object Note: Order of reading and
     * writing data MUST be the same
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor.
        out.writeString(objectId);
        out.writeString(uid);
        out.writeString(username);
        out.writeString(psw);
        out.writeInt(levels);
        out.writeString(nickname);
        out.writeString(signname);
        out.writeString(portraitBig);
        out.writeString(portraitSmall);
        out.writeString(lockPics);
        out.writeString(lock);
        out.writeString(pics);
        out.writeString(city);
        boolean[] bs = new boolean[1];
        bs[0] = male;
        out.writeBooleanArray(bs);
        out.writeString(birthday);
        out.writeInt(height);
        out.writeInt(follower);
        out.writeInt(followee);
        out.writeInt(bh);
        out.writeInt(honesy);
        out.writeString(email);
        out.writeLong(loginTime);
        out.writeLong(regTime);
        out.writeString(distanceString);
        out.writeInt(up);
        out.writeInt(down);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<UserTo> CREATOR = new UserToCreator();

    @Override
    public String toString() {
        return "UserTo [objectId=" + objectId + ", uid=" + uid + ", username="
                + username + ", psw=" + psw + ", coin=" + coin + ", levels="
                + levels + ", nickname=" + nickname + ", signname=" + signname
                + ", portraitBig=" + portraitBig + ", portraitSmall="
                + portraitSmall + ", lock_pics=" + lockPics + ", lock=" + lock
                + ", pics=" + pics + ", city=" + city + ", male=" + male
                + ", birthday=" + birthday + ", height=" + height
                + ", follower=" + follower + ", followee=" + followee + ", bh="
                + bh + ", honesy=" + honesy + ", email=" + email
                + ", login_time=" + loginTime + ", reg_time=" + regTime
                + ", point=" + point + ", distanceString=" + distanceString
                + ", up=" + up + ", down=" + down + "]";
    }
}
