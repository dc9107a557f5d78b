/*
 * Minimal order view; actualAmount is a primitive double, so a missing value reads as 0.0 instead
 * of null.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @Description: 订单信息
 */
@Data
public class OrderDetailVO implements Serializable {
    @ApiModelProperty("订单ID")
    private String id;

    @ApiModelProperty("卖家ID")
    private String sellerId;

    @ApiModelProperty("订单实付金额")
    private double actualAmount;

    @ApiModelProperty("订单编号")
    private String orderNo;
}
