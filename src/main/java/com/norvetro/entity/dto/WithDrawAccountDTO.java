/*
 * Request body for setting up a withdrawal account, used to add a new one or change an existing
 * one; it carries payee, card and bank details plus a verification code, with Lombok accessors and
 * chained setters.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@ApiModel("设置提现账号")
@Accessors(chain = true)
public class WithDrawAccountDTO implements Serializable {
    @ApiModelProperty("账号标识，修改账号时需传递")
    private String accountId;
    /**
     * A string expected to hold "1" for add or "2" for modify; accountId is only needed in the
     * modify case.
     */
    @ApiModelProperty("操作类型:1-新增；2-修改")
    private String optType;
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
    @ApiModelProperty("验证码")
    private Integer validCode;
}
