package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * Describes what to show when a screen has no content: a kind fixed at construction, an image
 * resource id, a tip text, an action text and a button flag. Setters return this, so one can be
 * built in a chain, e.g. new EmptyData(TYPE_NO_DATA).setImgRes(r).showBtn(true).
 */
public class EmptyData implements Serializable {
    public static final int TYPE_NO_NETWORK = 0;//没网络
    public static final int TYPE_NO_DATA = 1;//没数据

    /**
     * Only the constructor assigns this and no setter exists, so the kind cannot change after
     * creation.
     */
    private int type;
    private int imgRes;
    private String tipContent;
    private String tipOperate;
    private boolean showBtn;

    public EmptyData(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public EmptyData setImgRes(int imgRes) {
        this.imgRes = imgRes;
        return this;
    }

    public String getTipContent() {
        return tipContent;
    }

    public EmptyData setTipContent(String tipContent) {
        this.tipContent = tipContent;
        return this;
    }

    public String getTipOperate() {
        return tipOperate;
    }

    public EmptyData setTipOperate(String tipOperate) {
        this.tipOperate = tipOperate;
        return this;
    }

    public boolean isShowBtn() {
        return showBtn;
    }

    public EmptyData showBtn(boolean showBtn) {
        this.showBtn = showBtn;
        return this;
    }
}
