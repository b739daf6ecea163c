package com.miriro.jlongwork.entity;

/**
 * An entry of a web page's menu, sent by the page's script (url_xcx_menu): the label shown and the
 * page it opens.
 */
public class WebMenu {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
