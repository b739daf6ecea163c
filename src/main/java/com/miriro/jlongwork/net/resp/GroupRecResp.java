package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.GroupRecBean;
import java.util.List;

/**
 * A page of a recommendation group's posts; config also names the group and where the next page
 * starts (lastid).
 */
public class GroupRecResp extends BaseResp {

    private List<GroupRecBean> body;
    private ConfigBean config;

    public List<GroupRecBean> getBody() {
        return body;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean extends Config {

        private String lastid;
        private String nickname;
        private String header_img;

        public String getLastid() {
            return lastid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeader_img() {
            return header_img;
        }
    }
}
