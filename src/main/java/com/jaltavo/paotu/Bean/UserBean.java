/*
 * Holds only a result code and description, the same pair BaseResponse carries, without a payload.
 */
package com.jaltavo.paotu.Bean;

public class UserBean {
    private int respCode;
    private String respDesc;

    public int getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }
}
