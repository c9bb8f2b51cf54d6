/*
 * Holder for an online-status reply: a status string, an int duration, an int anti_addict value
 * and an errcode, each with a plain getter and setter.
 */
package com.jaltavo.paotu.Bean;

public class OnlinBean {

    private String status;
    private int duration;
    private int anti_addict;
    /**
     * Defaults to 0 until set, the same value that YinsiActivity treats as success when it checks
     * a PolicyBean.
     */
    private int errcode;

    public int getAnti_addict() {
        return anti_addict;
    }

    public int getDuration() {
        return duration;
    }

    public String getStatus() {
        return status;
    }
    public int getErrcode() {
        return errcode;
    }

    public void setAnti_addict(int anti_addict) {
        this.anti_addict = anti_addict;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
