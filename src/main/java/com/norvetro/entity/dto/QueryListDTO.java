/*
 * User order-list query; orderStatus is a string even though it holds numeric codes, and the boxed
 * paging fields may be null.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("用户订单列表查询")
public class QueryListDTO implements Serializable {

    @ApiModelProperty("订单状态 0：待付款，1：待发货， 2：待收货， 3：已完成， 4：已取消")
    private String orderStatus;

    @ApiModelProperty("页码")
    private Integer pageNum;

    @ApiModelProperty("每页数量")
    private Integer pageSize;

    @ApiModelProperty("第三方商户单号")
    private String payNo;
}
