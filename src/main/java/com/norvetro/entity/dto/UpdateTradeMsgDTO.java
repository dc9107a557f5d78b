/*
 * Pairs a third-party trade number with an order number for a payment-info update.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 更新支付信息
 */
@Data
@ApiModel("更新支付信息")
public class UpdateTradeMsgDTO implements Serializable {

    @ApiModelProperty("第三方交易单号")
    private String channelTradeNo;

    @ApiModelProperty("订单编号")
    private String orderNo;
}
