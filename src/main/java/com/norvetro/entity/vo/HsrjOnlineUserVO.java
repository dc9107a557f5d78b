/*
 * Serializable view object of a user's account data returned to callers; Lombok @Data supplies
 * accessors, equals, hashCode and toString, and the fields carry no validation rules.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("花生日记用户信息")
public class HsrjOnlineUserVO implements Serializable {

    @ApiModelProperty("注册邀请码（父级)")
    private String registerInviteCode;

    /**
     * Stored as given; the meaning of each value is set outside this class.
     */
    @ApiModelProperty("用户角色类型(含义同userRole，具体含义由业务方定义值，中台只作存储)")
    private Integer userRole;

    @ApiModelProperty("运营商id")
    private Long operator;

    @ApiModelProperty("分公司id")
    private Long companyId;

    /**
     * Boxed Integer flags, so an unset value is null rather than the documented default of 0.
     */
    @ApiModelProperty("是否为线下运营商(1：是，0：否，默认0)")
    private Integer isOfflineOperator;

    @ApiModelProperty("是否线下用户(1：是，0：否，默认0)")
    private Integer isOfflineUser;

    @ApiModelProperty("用户标签绑定状态(1:未绑定,2:已绑定,3:跳过，默认0)")
    private Integer userTagStatus;

    @ApiModelProperty("邀请码(本人)")
    private String inviteCode;

    @ApiModelProperty("用户本人ID")
    private String fatherId;

    @ApiModelProperty("上级ID")
    private String grandfatherId;

    /**
     * Times are plain Long values with no unit fixed here.
     */
    @ApiModelProperty("激活时间")
    private Long activateTime;

    @ApiModelProperty("创建时间")
    private Long createTime;

    @ApiModelProperty("更新时间")
    private Long updateTime;

    @ApiModelProperty("注册邀请码（父级）")
    private Long channelUserId;

    @ApiModelProperty("升级超级会员时间")
    private Long upgradeAgentTime;

    @ApiModelProperty("升级运营商时间")
    private Long upgradeOperatorTime;

    @ApiModelProperty("注册来源")
    private Integer registerSource;
}
