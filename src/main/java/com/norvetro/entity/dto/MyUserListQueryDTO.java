/*
 * Referral-list query with defaults of page 1, size 10 and queryType 1, so fields missing from the
 * request keep these values rather than 0.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("我的推荐列表查询")
public class MyUserListQueryDTO implements Serializable {

    @ApiModelProperty("查询的用户Id(本人的直推或间推用户), 为空时查询本人")
    private String userId;

    @ApiModelProperty("页码")
    private int pageNum = 1;

    @ApiModelProperty("每页数量")
    private int pageSize = 10;

    @ApiModelProperty("查询类型 1:直推 2:间推")
    private int queryType = 1;
}
