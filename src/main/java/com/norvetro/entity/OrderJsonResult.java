/*
 * Holds a trading-service reply as a string code, a message and optional typed data, and decides
 * success from the code alone.
 */
package com.norvetro.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 交易服务返回, code "0" 为成功
 */
@Data
@NoArgsConstructor
public class OrderJsonResult<T> {

    private String code;

    private String msg;

    private T data;

    public OrderJsonResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static OrderJsonResult build(String code, String msg) {
        return new OrderJsonResult<>(code, msg);
    }

    @JsonIgnore
    public boolean isSuccess() {
        return "0".equals(code);
    }
}
