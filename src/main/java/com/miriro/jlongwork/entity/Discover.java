/*
 * Groups a list of Goods with an integer item count and a rid string, on top of whatever BaseData
 * carries. Its accessors only read and assign.
 */
package com.miriro.jlongwork.entity;

import java.io.Serializable;
import java.util.List;

public class Discover extends BaseData implements Serializable{
    private int item_num;

    private String rid;

    private List<Goods> ms_list;

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public List<Goods> getMs_list() {
        return ms_list;
    }

    public void setMs_list(List<Goods> ms_list) {
        this.ms_list = ms_list;
    }
}
