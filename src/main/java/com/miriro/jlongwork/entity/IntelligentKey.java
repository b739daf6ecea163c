/*
 * Holds a keyword record (id, keyword, creation time, jieguo and ip) that can travel through Java
 * serialization or through an Android Parcel. The public constructor fills only the keyword, and
 * the other four stay null until their setters run. For Parcel transport, writeToParcel and the
 * protected Parcel constructor must handle the five strings in the same order. The static CREATOR
 * is what the framework calls to rebuild instances.
 */
package com.miriro.jlongwork.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class IntelligentKey implements Serializable,Parcelable {
    private String id;
    private String keyword;
    private String create_time;
    private String jieguo;
    private String ip;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getJieguo() {
        return jieguo;
    }

    public void setJieguo(String jieguo) {
        this.jieguo = jieguo;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public IntelligentKey(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, keyword, create_time, jieguo, ip. The Parcel constructor must
        // read in this same order, or each value lands in the wrong field. Null strings are
        // carried as null.
        dest.writeString(this.id);
        dest.writeString(this.keyword);
        dest.writeString(this.create_time);
        dest.writeString(this.jieguo);
        dest.writeString(this.ip);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    protected IntelligentKey(Parcel in) {
        this.id = in.readString();
        this.keyword = in.readString();
        this.create_time = in.readString();
        this.jieguo = in.readString();
        this.ip = in.readString();
    }

    public static final Creator<IntelligentKey> CREATOR = new Creator<IntelligentKey>() {
        @Override
        public IntelligentKey createFromParcel(Parcel source) {
            return new IntelligentKey(source);
        }

        @Override
        public IntelligentKey[] newArray(int size) {
            return new IntelligentKey[size];
        }
    };
}
