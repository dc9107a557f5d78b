/*
 * Serializable page of withdrawal detail records, pairing the WithdrawVO list with the current
 * page number and record count; setters return the object for chaining.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
@ApiModel(value = "提现明细列表")
public class WithdrawListVO implements Serializable {

    @ApiModelProperty(value = "明细列表")
    private List<WithdrawVO> withdrawVOList;

    /**
     * These are primitive ints, so an unset page number or size reads as 0, never null.
     */
    @ApiModelProperty(value = "当前页数")
    private int pageNo;

    @ApiModelProperty(value = "记录条数")
    private int pageSize;

}
