/*
 * Pairs send, which returns a String, with a boolean validCode check.
 */
package com.norvetro.service;

public interface MessageService {

    String send(String ipAddr, String templateId, String mobile, int type);

    boolean validCode(String phoneNumber, int validCode, int type);
}
