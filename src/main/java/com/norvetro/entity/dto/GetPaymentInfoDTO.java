/*
 * Payment-info request holding the trade number, a title, free-form attach data and the address to
 * go to after paying.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("获取支付信息")
public class GetPaymentInfoDTO implements Serializable {

    @ApiModelProperty("交易单号")
    private String tradeNo;

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("附加数据")
    private String attach;

    @ApiModelProperty("支付完成跳转地址")
    private String returnUrl;
}
