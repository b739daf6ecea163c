package com.miriro.jlongwork.entity;

import java.util.List;

/**
 * A named group of categories on the classify screen.
 */
public class ClassifyGroupData {

    private String name;
    private List<ClassifyData> list;

    public String getName() {
        return name;
    }

    public List<ClassifyData> getList() {
        return list;
    }
}
