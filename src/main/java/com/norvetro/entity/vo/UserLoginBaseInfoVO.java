/*
 * Profile returned at login; unlike UserBaseInfoVO it carries a user type, a channel id and a
 * phone area code, and it has no registration source or create and update times.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("用户登陆信息")
public class UserLoginBaseInfoVO implements Serializable {

    @ApiModelProperty("用户Id")
    private String channelUserId;

    @ApiModelProperty("推荐人用户Id")
    private String registerRecommendUserId;

    @ApiModelProperty("用户类型")
    private Integer userType;

    @ApiModelProperty("渠道Id")
    private Long channelId;

    @ApiModelProperty("生日")
    private String birthday;

    @ApiModelProperty("头像地址")
    private String headImageUrl;

    @ApiModelProperty("身份证")
    private String identityCard;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("手机区号")
    private String mobileAreaCode;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("真实姓名")
    private String realName;

    /**
     * Uses the same 1, 2 and 0 codes as the sex field of UserBaseInfoVO.
     */
    @ApiModelProperty("性别(1:男 ,2:女, 0:未知)")
    private Integer sex;

    @ApiModelProperty("邀请码")
    private String inviteCode;
}
