/*
 * Carries the payment parameters a client needs, all held as strings; Lombok @Data generates
 * getters, setters, equals, hashCode and toString.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("订单列表")
public class GetPaymentInfoVO {
    @ApiModelProperty("时间戳")
    private String timeStamp;
    @ApiModelProperty("数据包")
    private String packageStr;
    @ApiModelProperty("签名串")
    private String paySign;
    @ApiModelProperty("小程序ID")
    private String appId;
    @ApiModelProperty("签名方式")
    private String signType;
    @ApiModelProperty("随机串")
    private String nonceStr;
}
