/*
 * Wraps a page title plus an optional long-press callback, and can be parcelled. Only the title is
 * written to and read from a Parcel, so an item rebuilt through CREATOR has a null callback.
 * setCallback must be called on it before a long press can be delivered.
 */
package com.miriro.jlongwork.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPageItem implements Parcelable
{
    private String mTitle;
    private LongPressCallback callback;

    public MyPageItem(String title)
    {
        mTitle = title;
    }

    private MyPageItem(Parcel in)
    {
        mTitle = in.readString();
    }

    public String getTitle()
    {
        return mTitle;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mTitle);
    }

    public static final Creator<MyPageItem> CREATOR
        = new Creator<MyPageItem>()
    {
        public MyPageItem createFromParcel(Parcel in)
        {
            return new MyPageItem(in);
        }

        public MyPageItem[] newArray(int size)
        {
            return new MyPageItem[size];
        }
    };

    public MyPageItem(String title,LongPressCallback callback)
    {
        mTitle = title;
        this.callback=callback;
    }

    public LongPressCallback getCallback() {
        return callback;
    }

    public void setCallback(LongPressCallback callback) {
        this.callback = callback;
    }

    /**
     * A single-method callback that receives the MyPageItem it belongs to. This class only stores
     * it and never invokes it.
     */
    public interface LongPressCallback{
        void onLongPress(MyPageItem item);
    }
}
