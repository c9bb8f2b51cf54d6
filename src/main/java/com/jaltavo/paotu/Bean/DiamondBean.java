/*
 * Mutable holder for an account record (age, monthly amount, anti-addiction value, creation time,
 * diamond balance, duration, idcard, name, pass and uid), each field behind a plain getter and
 * setter with no checks, matching LoginBean by field name except that antiAddict is an Object and
 * diamond a double.
 */
package com.jaltavo.paotu.Bean;

public class DiamondBean {

    private int age;
    private String amountMonth;
    /**
     * Declared as Object, so the stored value comes back untyped and callers must check or cast it
     * before use.
     */
    private Object antiAddict;
    private String createTime;
    /**
     * A double, unlike the int in LoginBean, so fractional balances are kept; age and diamond
     * default to 0 and the other fields to null until set.
     */
    private double diamond;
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

    public Object getAntiAddict() {
        return antiAddict;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDiamond() {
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

    public void setAntiAddict(Object antiAddict) {
        this.antiAddict = antiAddict;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDiamond(double diamond) {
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
