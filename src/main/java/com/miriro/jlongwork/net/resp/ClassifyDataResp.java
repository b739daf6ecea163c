package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.ClassifyGroupData;
import com.miriro.jlongwork.entity.Config;
import java.util.List;

/**
 * config.sex tells which version (2: women's) the groups are for.
 */
public class ClassifyDataResp extends BaseResp {

    private List<ClassifyGroupData> body;
    private Config config;

    public List<ClassifyGroupData> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
