/*
 * Pairs an image resource id and a name resource id in public fields set by the constructor.
 */
package com.miriro.jlongwork.entity;

import java.io.Serializable;

public class ShareItem implements Serializable{
    public int imgRes;
    public int nameRes;

    public ShareItem(int imgRes, int nameRes) {
        this.imgRes = imgRes;
        this.nameRes = nameRes;
    }
}
