/*
 * Holder for a payment reply: a status, an amount kept as a String, an anti_addict int and an
 * errcode, each with a plain getter and setter.
 */
package com.jaltavo.paotu.Bean;

public class PayBean {

    private String status;
    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String amount;
    private int anti_addict;
    private int errcode;
    public String getAmount() {
        return amount;
    }

    public int getAnti_addict() {
        return anti_addict;
    }

    public String getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAnti_addict(int anti_addict) {
        this.anti_addict = anti_addict;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }
}
