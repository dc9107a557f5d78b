package com.norvetro.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.smartstore.proto.SmartStoreProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 用户base服务 api调用
 */
@Component
@FeignClient(name = "platform-user-base", url = "${third.userbase.path}", fallback = PlatformUserBaseFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformUserBaseFeignClient {

    /**
     * 用户注册
     */
    @PostMapping(value = "/user/base/smartstore/register")
    SmartStoreProto.UserRegisterResponse register(SmartStoreProto.UserRegisterRequest request);

    /**
     * 【云铺】获取用户信息,根据手机号
     */
    @PostMapping(value = "/base/user/getUserInfoByMobile/v2")
    UserBaseServiceProto.UserInfoByMobileResponse getUserInfoByMobile(UserBaseServiceProto.UserInfoByMobileRequest request);

    /**
     * 【云铺】获取上级会员
     */
    @PostMapping(value = "/base/get/by/invite/code")
    ResultResponse.ResultSet getUserByInviteCode(UserBaseServiceProto.UserInviteCodeQueryRequest request);

    /**
     * 【云铺】个人资料,修改编辑头像
     */
    @PostMapping(value = "/base/user/head/img/update")
    ResultResponse.ResultSet updateHead(UserBaseServiceProto.UserHeadImgUpdateRequest request);


    /**
     * 【云铺】个人资料,修改修改昵称
     */
    @PostMapping(value = "/base/user/nick/name/update")
    ResultResponse.ResultSet updateNickName(UserBaseServiceProto.UserNickNameUpdateRequest request);

    /**
     * 【云铺】获取用户信息
     */
    @PostMapping(value = "/base/getUserBaseInfo")
    ResultResponse.ResultSet getUserBaseInfo(UserBaseServiceProto.UserInfoRequest request);

}
