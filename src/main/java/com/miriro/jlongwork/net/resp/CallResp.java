/*
 * Generic class with type parameter T and no members of its own.
 */
package com.miriro.jlongwork.net.resp;

public class CallResp<T> {
}
