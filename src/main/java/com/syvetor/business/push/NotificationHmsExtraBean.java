/*
 * Carries a push message as an optional NotificationExtraBean plus title, message, timestamp, two
 * type codes and a link, and passes it between components as a Parcel. writeToParcel,
 * readFromParcel and the Parcel constructor all walk the seven fields in one fixed order, with the
 * extra bean nested as its own parcelable. toString joins decoded labels with the field values.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationHmsExtraBean implements Parcelable {
    /**
     * May be null; writeParcelable records a null, and readParcelable gives null back.
     */
    private NotificationExtraBean extra;
    private String title;
    private String message;
    private long timestamp;
    private int msgType;
    private int showType;
    private String link;

    public NotificationExtraBean getExtra() {
        return extra;
    }

    public void setExtra(NotificationExtraBean extra) {
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        final byte[] extraLabel = new byte[]{};
        final byte[] extraKey = new byte[]{};

        final byte[] titleLabel = new byte[]{};
        final byte[] titleKey = new byte[]{};

        final byte[] messageLabel = new byte[]{};
        final byte[] messageKey = new byte[]{};

        final byte[] timestampLabel = new byte[]{};
        final byte[] timestampKey = new byte[]{};

        final byte[] msgTypeLabel = new byte[]{};
        final byte[] msgTypeKey = new byte[]{};

        final byte[] showTypeLabel = new byte[]{};
        final byte[] showTypeKey = new byte[]{};

        final byte[] linkLabel = new byte[]{};
        final byte[] linkKey = new byte[]{};


        // Each decoded label comes before its value, and null fields print as "null". extra prints
        // through NotificationExtraBean's toString, which that class does not override. A single
        // quote closes the title, message and link values, and the final brace ends the text.
        return StringDecoder.decode(extraLabel, extraKey) + this.extra
                + StringDecoder.decode(titleLabel, titleKey) + this.title + "\'"
                + StringDecoder.decode(messageLabel, messageKey) + this.message + "\'"
                + StringDecoder.decode(timestampLabel, timestampKey) + this.timestamp
                + StringDecoder.decode(msgTypeLabel, msgTypeKey) + this.msgType
                + StringDecoder.decode(showTypeLabel, showTypeKey) + this.showType
                + StringDecoder.decode(linkLabel, linkKey) + this.link + "\'" + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the extra's class name ahead of its data so the read side can
        // find its CREATOR. A Parcel has no field names, so the order of these seven writes must
        // match readFromParcel and the Parcel constructor exactly.
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.msgType);
        dest.writeInt(this.showType);
        dest.writeString(this.link);
    }

    /**
     * Overwrites all seven fields of this instance from the parcel, in write order.
     */
    public void readFromParcel(Parcel source) {
        // Passing NotificationExtraBean's class loader lets the class name stored by
        // writeParcelable resolve to that bean's CREATOR.
        this.extra = source.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = source.readString();
        this.message = source.readString();
        this.timestamp = source.readLong();
        this.msgType = source.readInt();
        this.showType = source.readInt();
        this.link = source.readString();
    }

    public NotificationHmsExtraBean() {
    }

    /**
     * CREATOR uses this constructor; it reads the fields in the same order as writeToParcel.
     */
    protected NotificationHmsExtraBean(Parcel in) {
        this.extra = in.readParcelable(NotificationExtraBean.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        this.timestamp = in.readLong();
        this.msgType = in.readInt();
        this.showType = in.readInt();
        this.link = in.readString();
    }

    public static final Parcelable.Creator<NotificationHmsExtraBean> CREATOR = new Parcelable.Creator<NotificationHmsExtraBean>() {
        @Override
        public NotificationHmsExtraBean createFromParcel(Parcel source) {
            return new NotificationHmsExtraBean(source);
        }

        @Override
        public NotificationHmsExtraBean[] newArray(int size) {
            return new NotificationHmsExtraBean[size];
        }
    };
}
