/*
 * Carries one boolean success flag, fixed in the constructor and read through isSuccess; there is
 * no setter.
 */
package com.miriro.jlongwork.even;

public class UpdateUserEvent {

    private boolean success;

    public UpdateUserEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
