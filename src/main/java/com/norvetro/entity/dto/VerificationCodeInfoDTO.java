/*
 * Gives the size of a generated image check code, at 120 by 40 pixels when the caller leaves the
 * fields unset.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 验证码
 */
@Data
@ApiModel("图片验证码生成")
public class VerificationCodeInfoDTO implements Serializable {

    @ApiModelProperty("验证码图片宽度,默认120像素")
    private Integer width = 120;

    @ApiModelProperty("验证码图片高度，默认40像素")
    private Integer high = 40;
}
