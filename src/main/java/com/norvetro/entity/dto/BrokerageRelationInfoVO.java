/*
 * One entry in a commission chain, holding a user, its parent, role, level and phone. With chained
 * accessors, each Lombok setter returns this, so several setters can run in one expression.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * @Description: 佣金层级模型
 */
@Data
@Accessors(chain = true)
@ApiModel("佣金层级关系模型")
public class BrokerageRelationInfoVO implements Serializable {

    @ApiModelProperty(value = "渠道用户Id")
    private String channelUserId;
    @ApiModelProperty(value = "上级用户Id")
    private String parentId;
    @ApiModelProperty(value = "用户角色")
    private int role;
    /**
     * Levels count from 1. Because role and level are primitive ints, unset values read as 0.
     */
    @ApiModelProperty(value = "用户在分佣链路中的层级，从1开始")
    private int level;

    @ApiModelProperty(value = "用户手机号")
    private String mobile;

    @ApiModelProperty(value = "用户手机国际区号")
    private String mobileAreaCode;

}
