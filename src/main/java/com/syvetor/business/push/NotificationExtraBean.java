/*
 * Holds a notification's title and body, passes them between Android components as a Parcel, and
 * tests the title against two decoded constants. Both fields go into the parcel and come back out
 * in the same order: title, then body.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {
    String title;
    String body;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel and the Parcel constructor expect exactly this order, so a new field must
        // be written and read at the same position in all three places.
        dest.writeString(this.title);
        dest.writeString(this.body);
    }

    /**
     * Refills an existing instance from a parcel instead of creating a new one through CREATOR.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.body = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        this.title = in.readString();
        this.body = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    public boolean isPrimaryMatch() {
        final byte[] encoded = new byte[]{};
        final byte[] key = new byte[]{};

        // Makes an exact, case-sensitive comparison of the decoded text with title, so a null
        // title gives false.
        return StringDecoder.decode(encoded, key).equals(title);
    }

    public boolean isSecondaryMatch() {
        final byte[] encoded = new byte[]{};
        final byte[] key = new byte[]{};

        return StringDecoder.decode(encoded, key).equals(title);
    }

}
