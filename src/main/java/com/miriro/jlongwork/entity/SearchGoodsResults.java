/*
 * Wraps a list of SearchGoods in the map_data field, exposed through a plain getter and setter.
 */
package com.miriro.jlongwork.entity;

import java.util.List;

public class SearchGoodsResults {
    private List<SearchGoods> map_data;

    public List<SearchGoods> getMap_data() {
        return map_data;
    }

    public void setMap_data(List<SearchGoods> map_data) {
        this.map_data = map_data;
    }
}
