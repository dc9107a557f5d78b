/*
 * Carries a user registration request: mobile number with area code, invite code, image and SMS
 * check codes, plus optional avatar, nickname, sex and source.
 */
package com.norvetro.entity.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 注册请求
 */
@Data
@ApiModel("用户注册")
public class RegisterDTO implements Serializable {

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("邀请码")
    private String inviteCode;

    @ApiModelProperty("图片验证码")
    private String imgCheckCode;

    @ApiModelProperty("短信验证码")
    private String smsCheckCode;

    /**
     * Defaults to "86" when the client does not set it.
     */
    @ApiModelProperty("手机区号，默认86")
    private String mobileAreaCode = "86";

    @ApiModelProperty("头像地址")
    private String headImg;

    @ApiModelProperty("昵称")
    private String nickName;

    /**
     * Primitive int, so an omitted value reads as 0, which the listed codes give as unknown.
     */
    @ApiModelProperty("性别(1:男 ,2:女, 0:未知)'")
    private int sex;

    @ApiModelProperty("'注册来源(0:未知,1:App,1:小程序")
    private String source;

}
