/*
 * Stands in for CheckoutServiceFeign when its remote calls fail, as the fallback named on that
 * client. Each method logs at error level and returns a locally built message instead of throwing,
 * so callers get a non-null response to inspect.
 */
package com.norvetro.feign;

import com.norvetro.entity.enums.PlatformStatusCodeEnum;
import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 结算服务-熔断处理
 */
@Component
public class CheckoutServiceFeignHystrix implements CheckoutServiceFeign {

    private static final Logger log = LoggerFactory.getLogger(CheckoutServiceFeignHystrix.class);

    @Override
    public CheckoutProto.SubmitResponse checkout(CheckoutProto.SubmitRequest request) {
        // 记录日志
        log.error("[结算]超时或异常，checkout submit failed. request:{}", request);

        // The code comes from PlatformStatusCodeEnum.FAILED, so callers can tell this reply from a
        // real one by comparing the code.
        return CheckoutProto.SubmitResponse.newBuilder()
                .setCode(PlatformStatusCodeEnum.FAILED.getCode())
                .setReturnMessage("发起结算失败，请重试.")
                .build();
    }

    @Override
    public OrderUserProto.OrderUserResponse orderUser(OrderUserProto.OrderUserRequest request) {
        log.error("[结算]超时或异常，checkout orderUser failed.");

        // An empty message: every field reads as its protobuf default.
        return OrderUserProto.OrderUserResponse.newBuilder()
                .build();
    }
}
