package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * The logged-in user. balance is a number as text, balance_str its display form; hx_user and
 * hx_password log in to the customer-service chat.
 */
public class UserInfo implements Serializable {

    private String nickname;
    private String mobile;
    private String header_img;
    private String gender;
    private String level_name;
    private String balance;
    private String balance_str;
    private String hx_user;
    private String hx_password;

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getBalance() {
        return balance;
    }

    public String getBalance_str() {
        return balance_str;
    }

    public String getHx_user() {
        return hx_user;
    }

    public String getHx_password() {
        return hx_password;
    }
}
