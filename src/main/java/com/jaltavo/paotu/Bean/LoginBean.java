/*
 * Mutable holder for an account record (age, monthly amount, anti-addiction value, creation time,
 * diamond count, duration, idcard, name, pass and uid), each field behind a plain getter and
 * setter with no validation, matching DiamondBean by field name except that antiAddict is a String
 * and diamond an int.
 */
package com.jaltavo.paotu.Bean;

public class LoginBean {

    private int age;
    private String amountMonth;
    /**
     * A String here, so code moving values between LoginBean and DiamondBean must convert
     * antiAddict, and diamond as well, between the two types.
     */
    private String antiAddict;
    private String createTime;
    /**
     * As an int it holds whole counts only and defaults to 0, as age does; the String fields stay
     * null until set.
     */
    private int diamond;
    private String duration;
    private String idcard;
    private String name;
    private String pass;
    private String uid;

    public int getAge() {
        return age;
    }

    public String getAmountMonth() {
        return amountMonth;
    }

    public String getAntiAddict() {
        return antiAddict;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getDuration() {
        return duration;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public String getPass() {
        return pass;
    }

    public String getUid() {
        return uid;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAmountMonth(String amountMonth) {
        this.amountMonth = amountMonth;
    }

    public void setAntiAddict(String antiAddict) {
        this.antiAddict = antiAddict;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
