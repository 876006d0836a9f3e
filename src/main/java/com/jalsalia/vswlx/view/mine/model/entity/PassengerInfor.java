/*
 * A mutable passenger record passed between screens as a Parcelable. writeToParcel writes the four
 * strings in a fixed order, and the private constructor behind CREATOR reads them back in that
 * order.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One passenger: name, paper type and code, phone.
 */
public class PassengerInfor implements Parcelable {
    private String name;
    private String paperType;
    private String paperCode;
    private String phone;

    /**
     * Every field stays null until set. Null strings parcel and unparcel as null.
     */
    public PassengerInfor() {
    }

    /**
     * The read order must match writeToParcel field for field. If it does not, the paper type
     * could come back as the name.
     */
    private PassengerInfor(Parcel in) {
        name = in.readString();
        paperType = in.readString();
        paperCode = in.readString();
        phone = in.readString();
    }

    /**
     * The framework looks this field up by name when recreating a PassengerInfor, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<PassengerInfor> CREATOR = new Creator<PassengerInfor>() {
        @Override
        public PassengerInfor createFromParcel(Parcel in) {
            return new PassengerInfor(in);
        }

        @Override
        public PassengerInfor[] newArray(int size) {
            return new PassengerInfor[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(paperType);
        dest.writeString(paperCode);
        dest.writeString(phone);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getPaperCode() {
        return paperCode;
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
