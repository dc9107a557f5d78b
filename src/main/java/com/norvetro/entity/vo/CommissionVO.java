/*
 * One commission-earning order held as display strings, including the order time, which is
 * preformatted text and not milliseconds.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("收益订单")
public class CommissionVO implements Serializable {

    @ApiModelProperty("订单编号")
    private String orderNo;

    @ApiModelProperty("下单手机号")
    private String mobile;

    @ApiModelProperty("商品名称")
    private String goodTitle;

    @ApiModelProperty("下单时间")
    private String orderTime;

    @ApiModelProperty("直接邀请/间接邀请")
    private String type;
}
