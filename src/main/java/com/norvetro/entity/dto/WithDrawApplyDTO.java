/*
 * Withdrawal request holding a decimal amount string and an Integer SMS code; withdrawApply checks
 * both before any remote call.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("提现申请")
public class WithDrawApplyDTO implements Serializable {

    @ApiModelProperty("提现金额(元)")
    private String amount;

    @ApiModelProperty("验证码")
    private Integer validCode;
}
