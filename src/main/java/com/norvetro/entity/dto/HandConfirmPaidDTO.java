/*
 * Payment review request; status is a primitive int, so an omitted status arrives as 0, which is
 * not 1 and lands in the send-back case.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("财务支付审核")
public class HandConfirmPaidDTO implements Serializable {

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("审核状态 1:确认支付, 其他:退回待付款")
    private int status;
}
