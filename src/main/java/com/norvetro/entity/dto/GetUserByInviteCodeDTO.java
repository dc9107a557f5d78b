/*
 * A single lookup key; unlike most request types here, it is not Serializable.
 */
package com.norvetro.entity.dto;

import lombok.Data;

/**
 * 用户邀请码查询实体
 */
@Data
public class GetUserByInviteCodeDTO {
    private String inviteCode; //邀请码或邀请人手机号
}
