/*
 * Backstage order-list query with boxed paging, an optional order-time window in epoch
 * milliseconds and an optional status; any field left out stays null.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("后台订单列表查询")
public class QueryManagerListDTO implements Serializable {

    @ApiModelProperty("页码")
    private Integer pageNum;

    @ApiModelProperty("每页数量")
    private Integer pageSize;

    @ApiModelProperty("下单开始时间, 毫秒")
    private Long beginTime;

    @ApiModelProperty("下单结束时间, 毫秒")
    private Long endTime;

    @ApiModelProperty("订单状态 0：待付款，1：已付款，3：已完成，4：已取消，10：待确认")
    private Integer orderStatus;
}
