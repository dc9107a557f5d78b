/*
 * Holds a mobile-number login request; Lombok @Data generates accessors and
 * equals/hashCode/toString, and the @NotEmpty rules apply once bean validation runs.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

@Data
@ApiModel("登录请求实体")
public class LoginByMobileDTO implements Serializable {

    @NotEmpty(message = "手机号不能为空")
    @ApiModelProperty(name = "userMobile",value = "手机号",required = true)
    private String userMobile;

    @NotEmpty(message = "手机号不能为空")
    @ApiModelProperty(name = "userMobileArea",value = "手机号区域，默认86",required = true)
    private String userMobileArea = "86";

    @NotEmpty(message = "图片验证码不能为空")
    @ApiModelProperty(name = "imgValidCode",value = "图片验证码",required = true)
    private String imgValidCode;

    @NotEmpty(message = "短信验证码不能为空")
    @ApiModelProperty(name = "imgValidCode",value = "短信验证码",required = true)
    private String smsValidCode;

    /**
     * Optional, with no constraint.
     */
    @ApiModelProperty(name = "邀请人用户Id")
    private String inviteChannelUserId;

}
