package com.miriro.jlongwork.even;

/**
 * Title, message and code of a tip dialog to show; fixed at construction.
 */
public class ShowTipDialogEvent {

    private String title;
    private String msg;
    private String code;

    public ShowTipDialogEvent(String title, String msg, String code) {
        this.title = title;
        this.msg = msg;
        this.code = code;
    }
}
