/*
 * A mutable invoice record that can travel through Intents and saved state as a Parcelable.
 * writeToParcel writes the four strings in a fixed order. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.jalsalia.vswlx.view.mine.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One invoice entry: title, recipient, address, phone.
 */
public class InvoiceInfor implements Parcelable {
    private String title;
    private String recipients;
    private String address;
    private String phone;

    /**
     * Leaves every field null until the setters run. Parcel.writeString accepts null, so an
     * unfilled entry still parcels.
     */
    public InvoiceInfor() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. Adding or reordering a field means
     * changing both, or values land in the wrong fields.
     */
    private InvoiceInfor(Parcel in) {
        title = in.readString();
        recipients = in.readString();
        address = in.readString();
        phone = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<InvoiceInfor> CREATOR = new Creator<InvoiceInfor>() {
        @Override
        public InvoiceInfor createFromParcel(Parcel in) {
            return new InvoiceInfor(in);
        }

        @Override
        public InvoiceInfor[] newArray(int size) {
            return new InvoiceInfor[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(recipients);
        dest.writeString(address);
        dest.writeString(phone);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRecipients() {
        return recipients;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
