/*
 * Two result codes, 0 for success and 1 for failure, each paired with a short message and read
 * through getters.
 */
package com.norvetro.entity.enums;

/**
 * 中台结算服务返回码
 */
public enum PlatformStatusCodeEnum {
    SUCCESS(0, "成功"),
    FAILED(1, "失败");

    private Integer code;
    private String msg;
    private PlatformStatusCodeEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }
    public Integer getCode() {
        return this.code;
    }
    public String getMsg() {
        return this.msg;
    }
}
