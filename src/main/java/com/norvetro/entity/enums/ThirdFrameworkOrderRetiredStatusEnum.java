/*
 * Return-and-refund states coded 0 to 2, each with display text; getMsgByCode maps a stored code
 * back to that text.
 */
package com.norvetro.entity.enums;

/**
 * 第三方订单退货退款状态
 */

public enum ThirdFrameworkOrderRetiredStatusEnum {
    NOT_RETIRED(0, "未退"),//未退
    ALL_RETIRED(1, "全退"),//全退
    PART_RETIRED(2, "部分退");//部分退

    private Integer code;
    private String msg;
    private ThirdFrameworkOrderRetiredStatusEnum (Integer code, String msg){
        this.code = code;
        this.msg = msg;
    }
    public Integer getCode(){
        return this.code;
    }
    public String getMsg(){
        return this.msg;
    }

    /**
     * Scans the constants in order and compares unboxed ints, so equal Integers match even when
     * they are different objects. An unknown code such as 5 returns null, and a null code throws
     * NullPointerException at intValue.
     */
    public static String getMsgByCode(Integer code){
        for (ThirdFrameworkOrderRetiredStatusEnum e : ThirdFrameworkOrderRetiredStatusEnum.values()){
            if(e.getCode().intValue() == code.intValue()){
                return e.getMsg();
            }
        }
        return null;
    }
}
