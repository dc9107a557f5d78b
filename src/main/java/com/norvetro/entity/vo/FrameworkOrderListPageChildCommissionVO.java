/*
 * Serializable data holder for one commission share on an order item: the role, that person's ID,
 * the amount and rate held as text, and how the share is counted. Lombok's @Data generates its
 * accessors.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 架构组--订单--商品
 **/
@Data
@ApiModel("架构组--订单--商品")
public class FrameworkOrderListPageChildCommissionVO implements Serializable {

    @ApiModelProperty("角色类型 ")
    private String roleType;

    @ApiModelProperty("角色人的ID")
    private String commissionId;

    @ApiModelProperty("佣金总金额")
    private String commission;

    @ApiModelProperty("佣金比例")
    private String rate;

    @ApiModelProperty("佣金类型  1 百分比 2 元  0 不参与分佣")
    private Integer recommendType;
}
