package com.miriro.jlongwork.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A reminder the app put into the system calendar, kept locally to show which items already have
 * one. beanId is the item's id, type "HOME" or "FLASH" the list it came from, beginTime the start
 * in milliseconds; the calendar event is found again by its title.
 */
@Entity
public class CalendarEvent {

    @Id(autoincrement = true)
    private Long id;
    private String beanId;
    private String title;
    private String content;
    private long beginTime;
    private String type;

    public CalendarEvent(Long id, String beanId, String title, String content, long beginTime,
            String type) {
        this.id = id;
        this.beanId = beanId;
        this.title = title;
        this.content = content;
        this.beginTime = beginTime;
        this.type = type;
    }

    public CalendarEvent() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeanId() {
        return this.beanId;
    }

    public void setBeanId(String beanId) {
        this.beanId = beanId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
