/*
 * A Parcelable pair of a position in the receiver list and the ReceiverData for that position, so
 * an update can travel through a Bundle or Intent. writeToParcel writes the index first and then
 * the bean, and the Parcel constructor reads them back in that same order. Changing one order
 * without the other would corrupt the data.
 */
package com.vallafen.user.activity.letter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 更新收件人列表
 */
public class UpdateReceiver implements Parcelable {
    public int index;
    public ReceiverData bean;

    public UpdateReceiver(int index, ReceiverData bean) {
        this.index = index;
        this.bean = bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeParcelable(this.bean, flags);
    }

    /**
     * Leaves index at 0 and bean null.
     */
    public UpdateReceiver() {
    }

    protected UpdateReceiver(Parcel in) {
        this.index = in.readInt();
        // The class loader of ReceiverData is needed to rebuild the nested Parcelable.
        this.bean = in.readParcelable(ReceiverData.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpdateReceiver> CREATOR = new Parcelable.Creator<UpdateReceiver>() {
        @Override
        public UpdateReceiver createFromParcel(Parcel source) {
            return new UpdateReceiver(source);
        }

        @Override
        public UpdateReceiver[] newArray(int size) {
            return new UpdateReceiver[size];
        }
    };
}
