/*
 * Serializable holder for a customer-service WeChat contact; chained setters return the object so
 * calls can be strung together.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * @Description: 客服微信
 */
@Data
@Accessors(chain = true)
@ApiModel("客服微信")
public class ServiceWXVO implements Serializable {

    @ApiModelProperty("客服微信息")
    private String serviceWX;

}
