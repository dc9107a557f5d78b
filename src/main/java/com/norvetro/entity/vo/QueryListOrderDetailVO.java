/*
 * One goods line in an order list, holding a title and a unit price kept as a string rather than a
 * number.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("订单商品明细")
public class QueryListOrderDetailVO implements Serializable {

    @ApiModelProperty("商品标题")
    private String title;

    @ApiModelProperty("单价")
    private String price;
}
