/*
 * A referred user in the referral list, with channel, id, registration time in milliseconds,
 * contact details and role; subordinateCount gives how many users sit below this one.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
@ApiModel("推荐用户信息")
public class UserInfoVO implements Serializable {

    @ApiModelProperty("渠道Id")
    private Long channelId;

    @ApiModelProperty("用户Id")
    private String channelUserId;

    @ApiModelProperty("注册时间, 毫秒")
    private Long createTime;

    @ApiModelProperty("头像地址")
    private String headImage;

    @ApiModelProperty("手机号")
    private String mobile;

    @ApiModelProperty("用户角色")
    private Integer role;

    @ApiModelProperty("手机区号")
    private String mobileAreaCode;

    @ApiModelProperty("昵称")
    private String nickName;

    /**
     * Boxed, so it stays null when the count was not filled rather than reading as 0.
     */
    @ApiModelProperty("下级用户数")
    private Integer subordinateCount;
}
