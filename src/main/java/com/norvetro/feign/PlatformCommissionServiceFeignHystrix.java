/*
 * Fallback for the commission client: a failed storeMyCommission call is logged with its request
 * and answered with a locally built response instead of an exception.
 */
package com.norvetro.feign;

import com.hs.commission.proto.StoreMyCommissionProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 佣金服务 异常熔断
 */
@Component
public class PlatformCommissionServiceFeignHystrix implements PlatformCommissionServiceFeignClient {

    private static final Logger log = LoggerFactory.getLogger(PlatformCommissionServiceFeignHystrix.class);

    @Override
    public StoreMyCommissionProto.StoreMyCommissionResponse storeMyCommission(StoreMyCommissionProto.StoreMyCommissionRequest request) {
        // 记录日志
        log.error("[佣金服务，获取我的佣金数据异常]服务器超时 request:{}", request);
        // Only msg is set; every other field keeps its protobuf default, so callers reading the
        // counts see zero or empty values.
        return StoreMyCommissionProto.StoreMyCommissionResponse.newBuilder()
                .setMsg("获取佣金接口异常")
                .build();
    }
}
