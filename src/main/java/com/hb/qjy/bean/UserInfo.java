/*
 * Mutable pair of a phone string and a password string, with a getter and setter for each.
 */
package com.hb.qjy.bean;

public class UserInfo {

    private String phone;
    private String password;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
