/*
 * Groups one month's CommissionVO rows under that month's label.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel("月度收益列表")
public class CommissionListVO implements Serializable {

    @ApiModelProperty("月份 yyyy-MM")
    private String date;

    @ApiModelProperty("收益订单列表")
    private List<CommissionVO> commissionVOList;
}
