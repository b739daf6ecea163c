// Stand-in for BannerConfig of the Banner library (com.youth.banner): the indicator gravity the
// app names (it passes the others as numbers: 5 left, 6 centre, 7 right).
package com.youth.banner;

public class BannerConfig {
    public static final int RIGHT = 7;
}
