/*
 * The bound withdrawal account returned to clients, filled by getWithdrawAccount from the platform
 * account record; accountId identifies which stored account it is.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("提现账户")
public class WithDrawAccountVO implements Serializable {

    @ApiModelProperty("账号标识")
    private String accountId;

    @ApiModelProperty("收款人姓名")
    private String name;

    @ApiModelProperty("收款账号")
    private String accountNo;

    @ApiModelProperty("身份证")
    private String idCardNo;

    @ApiModelProperty("银行代码")
    private String bankCode;

    @ApiModelProperty("银行名称")
    private String bankName;
}
