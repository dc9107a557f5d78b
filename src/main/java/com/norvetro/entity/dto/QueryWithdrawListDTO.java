/*
 * Withdrawal-list paging with defaults of page 1 and size 10, which queryWithdrawList passes on
 * and echoes into the Pager.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("后台提现列表查询")
public class QueryWithdrawListDTO implements Serializable {

    @ApiModelProperty("页码")
    private int pageNum = 1;

    @ApiModelProperty("每页数量")
    private int pageSize = 10;
}
