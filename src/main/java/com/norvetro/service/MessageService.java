package com.norvetro.service;

public interface MessageService {

    String send(String phoneNumber, String merchantCode,String apiKey, int type);

    /**
     * The code is an int, so any leading zeros are lost.
     */
    boolean validCode(String phoneNumber, int validCode, int type);
}
