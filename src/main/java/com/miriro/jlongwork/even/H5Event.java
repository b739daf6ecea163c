package com.miriro.jlongwork.even;

/**
 * Asks the main screen to act on an H5 page request; type names the action.
 */
public class H5Event {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
