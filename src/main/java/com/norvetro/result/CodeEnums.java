/*
 * A single return code, SUCCESS with 200 and OK, read by JsonResult.ok and by the commission
 * status check in CommissionServiceImpl.
 */
package com.norvetro.result;

/**
 * 接口返回码
 */
public enum CodeEnums {
    SUCCESS(200, "OK");

    private Integer code;
    private String msg;

    CodeEnums(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
