/*
 * Plain mutable holder for one chat message's type, session id, audio type and account, with a
 * getter and setter for each field and no checks.
 */
package com.jaltavo.paotu.Bean;

public class ChatMessage {

    private String type;
    private String sessionId;
    /**
     * A primitive int, so it reads 0 until set, while type, sessionId and account read null.
     */
    private int audioType;
    private String account;

    public String getAccount() {
        return account;
    }

    public int getAudioType() {
        return audioType;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }


    public void setAccount(String account) {
        this.account = account;
    }

    public void setAudioType(int audioType) {
        this.audioType = audioType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
