/*
 * Fallback for PlatformCheckoutServiceFeignClient: a failed submit is logged with the full request
 * at warn level, not error level, and is answered with a built failure response.
 */
package com.norvetro.feign;

import com.norvetro.entity.enums.PlatformStatusCodeEnum;
import com.hs.checkout.proto.CheckoutProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 【直邮订单】结算服务-熔断处理
 */
@Component
public class PlatformCheckoutServiceFeignHystrix implements PlatformCheckoutServiceFeignClient {

    private static final Logger log = LoggerFactory.getLogger(PlatformCheckoutServiceFeignHystrix.class);

    @Override
    public CheckoutProto.SubmitResponse checkout(CheckoutProto.SubmitRequest request) {
        // 记录日志
        log.warn("【直邮结算】超时或异常，checkout failed. request:{}", request);

        // This is the same FAILED code and retry message as CheckoutServiceFeignHystrix uses, so
        // callers can handle failures from both clients the same way.
        return CheckoutProto.SubmitResponse.newBuilder()
                .setCode(PlatformStatusCodeEnum.FAILED.getCode())
                .setReturnMessage("发起结算失败，请重试.")
                .build();
    }

}
