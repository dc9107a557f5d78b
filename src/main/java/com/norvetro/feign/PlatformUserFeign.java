package com.norvetro.feign;

import com.hs.user.flow.proto.LoginProto;
import com.hs.user.flow.proto.UserMsgServiceProto;
import com.hs.user.flow.proto.VerificationCode;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 根据手机号,生成验证码,并发送
 */
@FeignClient(name = "platform-service", url = "${third.flow.path}", fallback = PlatformUserFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformUserFeign {

    /**
     * 生成并发送手机验证码
     */
    @PostMapping(value = "/user/flow/msg/generate")
    UserMsgServiceProto.UserMsgServiceResponse msgGenerate(UserMsgServiceProto.UserMsgServiceRequest request);

    /**
     * 校验手机验证码接口调用
     */
    @PostMapping(value = "/user/flow/msg/check")
    UserMsgServiceProto.UserMsgCheckServiceResponse msgCheck(UserMsgServiceProto.UserMsgCheckServiceRequest request);

    /**
     * 手机登录
     */
    @PostMapping(value = "/user/flow/login/mobile/msg/code")
    LoginProto.UserInfoByLogin loginByMobile(LoginProto.LoginByMsgCodeRequest request);


    /**
     * 获取图片验证码
     */
    @PostMapping(value = "/user/flow/getVerificationCode")
    VerificationCode.GetVerificationCodeResponse getVerificationCode(VerificationCode.GetVerificationCodeRequest request);

    /**
     * 校验图片验证码
     */
    @PostMapping(value = "/user/flow/checkVerificationCode")
    VerificationCode.CheckVerificationCodeResponse checkVerificationCode(VerificationCode.CheckVerificationCodeRequest request);

}
