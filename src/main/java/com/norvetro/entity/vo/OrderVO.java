/*
 * Serializable order summary holding trade number, amount, item detail list, pickup time and
 * payment limit, with Swagger labels for each field.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 订单VO
 */
@Data
public class OrderVO implements Serializable {
    @ApiModelProperty("订单编号")
    private String tradeNo;

    /**
     * Primitive double, so it reads 0.0 rather than null when unset.
     */
    @ApiModelProperty("订单总金额")
    private double actualAmount;
    /**
     * 主订单下的商品信息列表
     */
    @ApiModelProperty("订单信息列表")
    private List<OrderDetailVO> orderList;

    @ApiModelProperty("提货时间 单位-分")
    private Integer pickupTime;

    @ApiModelProperty("支付限时（分）")
    private Integer autoCloseNotPayOrder;
}
