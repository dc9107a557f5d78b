package com.norvetro.feign;

import com.hs.commission.proto.StoreMyCommissionProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 佣金服务 RPC接口调用
 */
@Component
@FeignClient(value = "commission-service", url = "${third.commission.path}", fallback = PlatformCommissionServiceFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformCommissionServiceFeignClient {

    /**
     * @Description 获取我的佣金数据统计
     */
    @PostMapping(value = "/commission/storeMyCommission")
    StoreMyCommissionProto.StoreMyCommissionResponse storeMyCommission(StoreMyCommissionProto.StoreMyCommissionRequest request);

}
