package com.norvetro.entity.dto;

/**
 * 用户邀请码查询实体
 */
public class UserInviteCodeQueryDTO {

}
