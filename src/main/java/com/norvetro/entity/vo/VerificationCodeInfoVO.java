/*
 * Serializable view object that carries a verification code image as a Base64 string; its setters
 * return the object for chaining.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel(value = "验证码实体")
public class VerificationCodeInfoVO implements Serializable {

    @ApiModelProperty(value = "验证码图片字符串")
    private String imageBase64Str;

}
