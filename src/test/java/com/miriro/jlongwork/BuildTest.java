package com.miriro.jlongwork;

import static org.junit.Assert.assertEquals;

import com.miriro.jlongwork.utils.MD5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    /** The numeric ids written in the code (@OnClick literals, ShareAppActivity's res:// uri) keep their values. */
    @Test
    public void numericIdsInTheCodeHold() {
        assertEquals(2131296597, R.id.iv_back);
        assertEquals(2131297061, R.id.tv_back);
        assertEquals(2131297168, R.id.tv_mini_back);
        assertEquals(2131297071, R.id.tv_close);
        assertEquals(2131297174, R.id.tv_more);
        assertEquals(2131296592, R.id.itv_close);
        assertEquals(2131296594, R.id.itv_more);
        assertEquals(2131623989, R.mipmap.ic_error_load);
    }

    @Test
    public void tokenSignatureJoinsBothDigests() {
        String t = "1700000000000";
        assertEquals(MD5.md5(MD5.md5(t + "e") + MD5.md5("k")) + "_" + MD5.md5(t + "k"), MD5.md5_token(t, "e", "k"));
        assertEquals("", MD5.md5(""));
    }
}
