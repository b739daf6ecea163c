/*
 * Carries one int count, fixed in the constructor and read through getCount; there is no setter.
 */
package com.miriro.jlongwork.even;

public class HasMessageEvent {

    private int count;

    public HasMessageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
