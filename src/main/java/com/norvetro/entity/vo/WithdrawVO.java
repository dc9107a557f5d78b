/*
 * One of the user's own withdrawals, mapped from a platform apply record in withdrawListQuery,
 * with the time in milliseconds.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("提现明细")
public class WithdrawVO implements Serializable {

    @ApiModelProperty("申请单号")
    private String applyNo;

    /**
     * Kept as the string received from the platform, in yuan, with no numeric conversion.
     */
    @ApiModelProperty("提现金额(元)")
    private String amount;

    @ApiModelProperty("状态 0:待审核")
    private Integer status;

    @ApiModelProperty("申请时间, 毫秒")
    private Long createTime;

    @ApiModelProperty("银行名称")
    private String bankName;

    @ApiModelProperty("收款账号")
    private String accountNo;
}
