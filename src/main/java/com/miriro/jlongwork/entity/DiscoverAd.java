package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * The discover page's ad; no field of it is read by the app.
 */
public class DiscoverAd implements Serializable {
}
