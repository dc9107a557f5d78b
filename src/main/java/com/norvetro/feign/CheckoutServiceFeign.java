package com.norvetro.feign;

import com.hs.checkout.proto.CheckoutProto;
import com.hs.checkout.proto.OrderUserProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 订单结算调用
 */
@FeignClient(value = "checkout-service", url = "${third.checkout.service}", fallback = CheckoutServiceFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface CheckoutServiceFeign {

    /**
     * 提交结算
     */
    @PostMapping(value = "/checkout-service/checkout/submit")
    CheckoutProto.SubmitResponse checkout(@RequestBody CheckoutProto.SubmitRequest request);

    /**
     * 结算查询接口
     */
    @PostMapping(value = "/checkout-service/checkout/orderUser")
    OrderUserProto.OrderUserResponse orderUser(OrderUserProto.OrderUserRequest request);

}
