/*
 * Serializable view object placing one user in a registration hierarchy, alongside the parent's id
 * and mobile, the branch company and the invite code; the Lombok setters return the object, so
 * calls can chain.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
@ApiModel(value = "用户层级关系")
public class UserRegisterRelationVO implements Serializable {

    @ApiModelProperty(value = "渠道用户Id")
    private String channelUserId;

    @ApiModelProperty(value = "上级用户Id")
    private String parentId;

    @ApiModelProperty(value = "上级手机号")
    private String parentMobile;

    @ApiModelProperty(value = "上级手机国际区号")
    private String parentMobileAreaCode;

    /**
     * Creation time is kept as a String of milliseconds rather than as a number.
     */
    @ApiModelProperty(value = "用户创建时间，毫秒数")
    private String createTime;

    @ApiModelProperty(value = "分公司Id")
    private Long companyId;

    @ApiModelProperty(value = "邀请码")
    private String inviteCode;

    @ApiModelProperty(value = "用户手机号")
    private String mobile;

    @ApiModelProperty(value = "用户手机国际区号")
    private String mobileAreaCode;

    /**
     * Both lists nest further instances of this same type, so one object can carry a whole chain
     * of users.
     */
    @ApiModelProperty(value = "推广链路")
    private List<UserRegisterRelationVO> promotionList;

    @ApiModelProperty(value = "推广链路")
    private List<UserRegisterRelationVO> recommendList;
}
