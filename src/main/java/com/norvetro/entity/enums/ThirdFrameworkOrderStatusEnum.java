/*
 * Order statuses for a third-party source, with codes 0 to 5 like OrderStatusEnum but no code 10,
 * and code 1 labelled as awaiting shipment rather than paid.
 */
package com.norvetro.entity.enums;

/**
 * 第三方订单状态
 */

public enum ThirdFrameworkOrderStatusEnum {
    WAIT_PAY(0, "待付款"),//待付款
    WAIT_OUT(1, "待发货"),//待发货
    WAIT_GET(2, "待收货"),//待收货
    OVER(3, "已完成"),//已完成
    CANCEL(4, "已取消"),//已取消
    PICKING(5, "已出库");//已出库

    private Integer code;
    private String msg;
    private ThirdFrameworkOrderStatusEnum (Integer code, String msg){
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
     * Linear scan over the constants: code 5 returns PICKING's label, an unmatched code returns
     * null, and a null code fails on unboxing.
     */
    public static String getMsgByCode(Integer code){
        for (ThirdFrameworkOrderStatusEnum e : ThirdFrameworkOrderStatusEnum.values()){
            if(e.getCode().intValue() == code.intValue()){
                return e.getMsg();
            }
        }
        return null;
    }
}
