package com.norvetro.feign;

import com.hs.checkout.proto.CheckoutProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 【直邮订单】结算服务
 * <p>
 * 结算服务api接口
 */
@Component
@FeignClient(value = "platform-checkout-service", url = "${third.checkout.service}", fallback = PlatformCheckoutServiceFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformCheckoutServiceFeignClient {

    /**
     * 提交结算
     */
    @PostMapping(value = "/checkout-service/checkout/submit")
    CheckoutProto.SubmitResponse checkout(@RequestBody CheckoutProto.SubmitRequest request);

}
