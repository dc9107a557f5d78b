/*
 * Fallback for PlatformUserBaseFeignClient: each method logs its failed request at error level and
 * returns a locally built message. Only the registration, mobile lookup and invite-code replies
 * carry a code and a message. The avatar, nickname and base-info replies are empty ResultSets, so
 * their callers see only default values.
 */
package com.norvetro.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.smartstore.proto.SmartStoreProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 用户base服务 -  熔断处理
 */
@Component
public class PlatformUserBaseFeignHystrix implements PlatformUserBaseFeignClient {

    private static final Logger log = LoggerFactory.getLogger(PlatformUserBaseFeignHystrix.class);

    @Override
    public SmartStoreProto.UserRegisterResponse register(SmartStoreProto.UserRegisterRequest request) {
        // 记录日志
        log.error("[云铺：用户注册]超时或异常 request:{}", request);

        // The reply sets code 1 with a timeout message. Callers must compare the code, since this
        // reply carries no registration data.
        return SmartStoreProto.UserRegisterResponse.newBuilder().setCode(1).setMsg("连接超时").build();
    }


    @Override
    public UserBaseServiceProto.UserInfoByMobileResponse getUserInfoByMobile(UserBaseServiceProto.UserInfoByMobileRequest request) {
        // 记录日志
        log.error("[云铺：通过用户手机号获取用户数据]超时或异常 request:{}", request);
        // This reply uses code 503, unlike the code 1 in register, so a caller handling both must
        // check for each value.
        return UserBaseServiceProto.UserInfoByMobileResponse.newBuilder().setCode(503).setMsg("用户服务连接超时").build();
    }


    /**
     * 【云铺】【上级会员】
     */
    @Override
    public ResultResponse.ResultSet getUserByInviteCode(UserBaseServiceProto.UserInviteCodeQueryRequest request) {
        // 记录日志
        log.error("[云铺：通过用户邀请码获取用户数据]超时或异常 request:{}", request);
        // setCodeValue sets the raw number of the enum code field, here 1, instead of a named
        // constant.
        return ResultResponse.ResultSet.newBuilder().setCodeValue(1).setMsg("用户服务器连接超时").build();
    }

    /**
     * 【云铺】【修改用户头像】
     */
    @Override
    public ResultResponse.ResultSet updateHead(UserBaseServiceProto.UserHeadImgUpdateRequest request) {
        // 记录日志
        log.error("[云铺：修改用户头像]超时或异常 request:{}", request);
        // This reply is empty, so no code marks it as a failure.
        return ResultResponse.ResultSet.newBuilder().build();
    }

    /**
     * 【云铺】【修改用户昵称】
     */
    @Override
    public ResultResponse.ResultSet updateNickName(UserBaseServiceProto.UserNickNameUpdateRequest request) {
        // 记录日志
        log.error("[云铺：修改用户昵称]超时或异常 request:{}", request);
        return ResultResponse.ResultSet.newBuilder().build();
    }

    /**
     * 【云铺】【获取用户信息】
     */
    @Override
    public ResultResponse.ResultSet getUserBaseInfo(UserBaseServiceProto.UserInfoRequest request) {
        // 记录日志
        log.error("[云铺：获取用户信息]超时或异常 request:{}", request);
        return ResultResponse.ResultSet.newBuilder().build();
    }
}
