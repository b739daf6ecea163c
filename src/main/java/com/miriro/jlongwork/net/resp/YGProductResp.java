package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.BannerItem;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.YGProduct;
import java.util.List;

/**
 * The group-buy home page: banners and a page of products.
 */
public class YGProductResp extends BaseResp {

    private List<BannerItem> banners;
    private List<YGProduct> body;
    private Config config;

    public List<BannerItem> getBanners() {
        return banners;
    }

    public List<YGProduct> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
