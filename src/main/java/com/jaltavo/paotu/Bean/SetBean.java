/*
 * Holder for a settings reply: status, errcode and two int values, addiction and mall, each with a
 * plain getter and setter.
 */
package com.jaltavo.paotu.Bean;

public class SetBean {

    private String status;
    private int errcode;
    /**
     * Both addiction and mall are ints that read 0 until set.
     */
    private int addiction;
    private int mall;

    public int getAddiction() {
        return addiction;
    }

    public int getErrcode() {
        return errcode;
    }

    public int getMall() {
        return mall;
    }

    public String getStatus() {
        return status;
    }

    public void setAddiction(int addiction) {
        this.addiction = addiction;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMall(int mall) {
        this.mall = mall;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
