/*
 * User profile sent to clients, covering identity, contact and referral links plus creation and
 * update times in epoch milliseconds; chained setters let one expression fill it.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("用户基础信息")
public class UserBaseInfoVO implements Serializable {

    @ApiModelProperty("用户角色")
    private Integer userRole;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("昵称")
    private String nickName;

    @ApiModelProperty("真实姓名")
    private String realName;

    @ApiModelProperty("头像地址")
    private String headImageUrl;

    /**
     * Boxed, so besides the listed codes it can also be null when the value was never set.
     */
    @ApiModelProperty("性别(1:男 ,2:女, 0:未知)")
    private Integer sex;

    @ApiModelProperty("生日")
    private String birthday;

    @ApiModelProperty("身份证")
    private String identityCard;

    @ApiModelProperty("注册来源")
    private Integer source;

    /**
     * Holds the user id under the same channelUserId name that the other user views use.
     */
    @ApiModelProperty("用户Id")
    private String channelUserId;

    @ApiModelProperty("邀请码")
    private String inviteCode;

    @ApiModelProperty("推荐人用户Id")
    private String registerRecommendUserId;

    @ApiModelProperty("创建时间, 毫秒")
    private Long createTime;

    @ApiModelProperty("更新时间, 毫秒")
    private Long updateTime;
}
