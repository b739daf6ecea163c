/*
 * Mutable holder for a position, a seek flag and a data id. Having no constructor arguments, it
 * starts at 0, false and null until the setters run, and any holder of the object can change it
 * later.
 */
package com.miriro.jlongwork.even;

public class ShowImgEvent {

    private int position;
    private boolean isSeek;
    private String dataId;

    public boolean isSeek() {
        return isSeek;
    }

    public void setSeek(boolean seek) {
        isSeek = seek;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

}
