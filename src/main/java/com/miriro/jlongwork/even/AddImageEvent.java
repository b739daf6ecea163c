package com.miriro.jlongwork.even;

import com.miriro.jlongwork.entity.BaseData;

import java.util.List;

/**
 * Images added to the image viewer, with the index to show first.
 */
public class AddImageEvent {

    private int index;
    private List<BaseData> imgList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<BaseData> getImgList() {
        return imgList;
    }

    public void setImgList(List<BaseData> imgList) {
        this.imgList = imgList;
    }
}
