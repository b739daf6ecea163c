/*
 * Carries one int error code, fixed in the constructor and read through getErrorCode; there is no
 * setter.
 */
package com.miriro.jlongwork.even;

public class ChatDisEvent {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public ChatDisEvent(int errorCode) {
        this.errorCode = errorCode;
    }

}
