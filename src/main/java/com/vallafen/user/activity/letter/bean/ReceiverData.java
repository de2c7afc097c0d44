/*
 * Holds one recipient as public strings (id, release id, name, mobile and address) and carries it
 * between screens as a Parcelable. writeToParcel and the Parcel constructor handle the five fields
 * in the same order, and that shared order is what makes a copy come back with each value in its
 * own field.
 */
package com.vallafen.user.activity.letter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收件人: one entry of the user's address list.
 */
public class ReceiverData implements Parcelable {

    public String id;
    public String releaseId;
    public String userName;
    public String userMobile;
    public String userAddress;

    public ReceiverData() {
    }

    /**
     * The fields are read in the order writeToParcel writes them. Reordering either side alone
     * would shift values into the wrong fields.
     */
    protected ReceiverData(Parcel in) {
        this.id = in.readString();
        this.releaseId = in.readString();
        this.userName = in.readString();
        this.userMobile = in.readString();
        this.userAddress = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.releaseId);
        dest.writeString(this.userName);
        dest.writeString(this.userMobile);
        dest.writeString(this.userAddress);
    }

    /**
     * Android looks up this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReceiverData> CREATOR = new Parcelable.Creator<ReceiverData>() {
        @Override
        public ReceiverData createFromParcel(Parcel source) {
            return new ReceiverData(source);
        }

        @Override
        public ReceiverData[] newArray(int size) {
            return new ReceiverData[size];
        }
    };
}
