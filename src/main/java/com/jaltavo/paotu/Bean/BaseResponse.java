/*
 * Generic envelope that pairs a numeric result code and its description with a typed payload; it
 * is Serializable, but serializing it also needs a payload type that is serializable.
 */
package com.jaltavo.paotu.Bean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    protected T data;
    protected int respCode;
    protected String respDesc;

    public T getData() {
        return data;
    }

    public int getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRespCode(int respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }


    @Override
    public String toString() {
        // Wraps respCode in quotes even though it is an int, and prints data through its own
        // toString, or the text null when no payload was set.
        return "BaseResponse{" +
                "respCode='" + respCode + '\'' +
                ", respDesc='" + respDesc + '\'' +
                ", data=" + data +
                '}';
    }
}
