/*
 * Holder for the policy reply read by YinsiActivity, which shows agreement only when errcode is 0;
 * status is stored but not read there.
 */
package com.jaltavo.paotu.Bean;

public class PolicyBean {

    private int errcode;
    private String status;
    /**
     * Passed straight to a TextView's setText by YinsiActivity.
     */
    private String agreement;

    public String getAgreement() {
        return agreement;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getStatus() {
        return status;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
