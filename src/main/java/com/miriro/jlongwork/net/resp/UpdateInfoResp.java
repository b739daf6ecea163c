package com.miriro.jlongwork.net.resp;

/**
 * Answer of the version check; nothing beyond sign and msg is read.
 */
public class UpdateInfoResp extends BaseResp {
}
