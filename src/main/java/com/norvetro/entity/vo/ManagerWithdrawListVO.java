/*
 * One row of the backstage withdrawal list, filled field by field through chained setters from a
 * platform apply record in queryWithdrawList.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("后台提现列表")
public class ManagerWithdrawListVO implements Serializable {

    @ApiModelProperty("申请单号")
    private String applyNo;

    @ApiModelProperty("用户Id")
    private String userId;

    @ApiModelProperty("收款人姓名")
    private String name;

    @ApiModelProperty("收款账号")
    private String accountNo;

    @ApiModelProperty("银行名称")
    private String bankName;

    /**
     * Kept as the string received, in yuan, so no rounding or reformatting happens on the way to
     * the client.
     */
    @ApiModelProperty("提现金额(元)")
    private String amount;

    @ApiModelProperty("状态 0:待审核")
    private Integer status;

    @ApiModelProperty("申请时间, 毫秒")
    private Long createTime;
}
