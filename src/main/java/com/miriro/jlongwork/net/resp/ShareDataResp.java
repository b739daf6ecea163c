package com.miriro.jlongwork.net.resp;

public class ShareDataResp extends BaseResp {

    private ShareData body;

    public ShareData getBody() {
        return body;
    }

    /**
     * What to share for a goods item: text, picture, link and Taobao code; tips, when sent, is a hint
     * line with where a tap on it leads.
     */
    public static class ShareData {

        private String share_text;
        private String share_img;
        private String share_url;
        private String tkl_str;
        private TipsBean tips;

        public String getShare_text() {
            return share_text;
        }

        public void setShare_text(String share_text) {
            this.share_text = share_text;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTkl_str() {
            return tkl_str;
        }

        public TipsBean getTips() {
            return tips;
        }
    }

    public static class TipsBean {

        private String text;
        private String click_type;
        private String click_value;
        private String youhuiurl;

        public String getText() {
            return text;
        }

        public String getClick_type() {
            return click_type;
        }

        public String getClick_value() {
            return click_value;
        }

        public String getYouhuiurl() {
            return youhuiurl;
        }
    }
}
