/*
 * Commission summary for one account: direct and indirect referral counts and commission for
 * today, this month, last month and in total, plus the account balance.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("收益列表详情")
public class CommissionInfoVO implements Serializable {
    @ApiModelProperty("今日直推用户")
    private Integer todayDirectUser;
    @ApiModelProperty("今日间推用户")
    private Integer todayIndirectUser;
    /**
     * Money amounts are typed String, while user counts are Integer, so amounts must already be
     * formatted when set.
     */
    @ApiModelProperty("今日佣金")
    private String todayCommission;
    @ApiModelProperty("当月直推用户")
    private Integer thisMonthDirectUser;
    @ApiModelProperty("当月间推用户")
    private Integer thisMonthIndirectUser;
    @ApiModelProperty("当月佣金")
    private String thisMonthCommission;
    @ApiModelProperty("上月直推用户")
    private Integer lastMonthDirectUser;
    @ApiModelProperty("上月间推用户")
    private Integer lastMonthIndirectUser;
    @ApiModelProperty("上月佣金")
    private String lastMonthCommission;
    /**
     * Totals have no time period, unlike the three groups above.
     */
    @ApiModelProperty("直推用户")
    private Integer totalDirectUser;
    @ApiModelProperty("间推用户")
    private Integer totalIndirectUser;
    @ApiModelProperty("累计佣金")
    private String totalCommission;
    @ApiModelProperty("账户余额")
    private String accountAmount;
}
