package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.FlashSaleTime;
import java.util.List;

/**
 * The flash sale's time slots (config.time_more) and the slot to start on (config.StartTime).
 */
public class TimeListResp extends BaseResp {

    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }

    public static class ConfigBean extends Config {

        private List<FlashSaleTime> time_more;

        public List<FlashSaleTime> getTime_more() {
            return time_more;
        }
    }
}
