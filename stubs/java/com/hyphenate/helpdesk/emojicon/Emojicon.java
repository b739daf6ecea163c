// Stand-in for the customer-service chat SDK (Hyphenate kefu): an emoticon of an expression package.
// The stand-in's input menu has no expression panel, so nothing creates one; the getters are what the app reads.
package com.hyphenate.helpdesk.emojicon;

public class Emojicon {
    private String iconPath;
    private String bigIconPath;
    private String iconRemotePath;
    private String bigIconRemotePath;

    public String getIconPath() {
        return iconPath;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public String getIconRemotePath() {
        return iconRemotePath;
    }

    public String getBigIconRemotePath() {
        return bigIconRemotePath;
    }
}
