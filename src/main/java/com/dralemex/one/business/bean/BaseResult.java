package com.dralemex.one.business.bean;

/**
 * Envelope of every server answer: code "200" is success, any other code is an error with its
 * message.
 */
public class BaseResult {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
