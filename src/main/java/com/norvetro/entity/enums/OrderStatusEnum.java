/*
 * Order statuses, each pairing an integer code with a display label; codes run 0 to 5, then jump
 * to 10.
 */
package com.norvetro.entity.enums;

/**
 * 订单状态
 */

public enum OrderStatusEnum {
    WAIT_PAY(0, "待付款"),//待付款
    WAIT_OUT(1, "已付款"),//待发货
    WAIT_GET(2, "待收货"),//待收货
    OVER(3, "已完成"),//已完成
    CANCEL(4, "已取消"),//已取消
    PICKING(5, "已出库"),//已出库
    NO_CONFIRME(10,"待确认");//待确认

    private Integer code;
    private String msg;
    private OrderStatusEnum (Integer code, String msg){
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
     * Scans every constant and compares unboxed ints, so 10 yields NO_CONFIRME's label, an unknown
     * code yields null, and a null argument throws NullPointerException.
     */
    public static String getMsgByCode(Integer code){
        for (OrderStatusEnum e : OrderStatusEnum.values()){
            if(e.getCode().intValue() == code.intValue()){
                return e.getMsg();
            }
        }
        return null;
    }
}
