/*
 * Request body carrying one order id as a string.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("订单ID")
public class OrderIdDTO implements Serializable {

    @ApiModelProperty("订单ID")
    private String orderId;
}
