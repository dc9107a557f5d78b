/*
 * Fallback for PlatformUserFeign, covering the SMS code, mobile login and image verification
 * calls. Each method logs its request at error level and returns an empty default message of the
 * expected type, never null and never an exception. No code or message is set, so callers see only
 * field defaults such as empty strings, zero or false.
 */
package com.norvetro.feign;

import com.hs.user.flow.proto.LoginProto;
import com.hs.user.flow.proto.UserMsgServiceProto;
import com.hs.user.flow.proto.VerificationCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 根据手机,生成验证码,并发送 -  熔断处理
 */
@Component
public class PlatformUserFeignHystrix implements PlatformUserFeign {

    private static final Logger log = LoggerFactory.getLogger(PlatformUserFeignHystrix.class);

    @Override
    public UserMsgServiceProto.UserMsgServiceResponse msgGenerate(UserMsgServiceProto.UserMsgServiceRequest request) {
        // 记录日志
        log.error("[用户中心：用户生成并发送手机验证码] 超时或异常 request:{}", request);

        // The reply is empty, so a caller cannot tell from a code whether the SMS was sent.
        return UserMsgServiceProto.UserMsgServiceResponse.newBuilder().build();
    }

    @Override
    public UserMsgServiceProto.UserMsgCheckServiceResponse msgCheck(UserMsgServiceProto.UserMsgCheckServiceRequest request) {
        // 记录日志
        log.error("[用户中心：校验手机验证码] 超时或异常 request:{}", request);
        return UserMsgServiceProto.UserMsgCheckServiceResponse.newBuilder().build();
    }

    @Override
    public LoginProto.UserInfoByLogin loginByMobile(LoginProto.LoginByMsgCodeRequest request) {
        // 记录日志
        log.error("[用户中心：手机验证码登陆] 超时或异常 request:{}", request);

        // Every field of the login reply reads as its default, so a caller must not treat the
        // reply as a logged-in user without checking.
        return LoginProto.UserInfoByLogin.newBuilder().build();
    }

    @Override
    public VerificationCode.GetVerificationCodeResponse getVerificationCode(VerificationCode.GetVerificationCodeRequest request) {
        // 记录日志
        log.error("[用户中心：获取图片验证码] 超时或异常 request:{}", request);

        return VerificationCode.GetVerificationCodeResponse.newBuilder().build();

    }

    @Override
    public VerificationCode.CheckVerificationCodeResponse checkVerificationCode(VerificationCode.CheckVerificationCodeRequest request) {
        // 记录日志
        log.error("[用户中心：验证图片验证码] 超时或异常 request:{}", request);
        // As with the other replies, nothing is set, so the check result reads as the field
        // defaults.
        return VerificationCode.CheckVerificationCodeResponse.newBuilder().build();
    }
}
