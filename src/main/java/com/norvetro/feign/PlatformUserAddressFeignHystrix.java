/*
 * Fallback for the address client; both methods log the same text at error level, without the
 * request, and return an empty ResultSet.
 */
package com.norvetro.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserAddressServiceProto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description 省市区信息-熔断处理
 */
@Component
public class PlatformUserAddressFeignHystrix implements PlatformUserAddressFeignClient {
    private static final Logger log = LoggerFactory.getLogger(PlatformUserAddressFeignHystrix.class);

    @Override
    public ResultResponse.ResultSet getCityList() {
        log.error("[云铺：获取省市区]超时或异常");

        return ResultResponse.ResultSet.newBuilder().build();
    }

    @Override
    public ResultResponse.ResultSet getAreaByParentId(UserAddressServiceProto.UserSysSubAreaRequest request) {
        // This log text matches getCityList, so the log alone does not show which of the two calls
        // failed. The parent-area request is not logged.
        log.error("[云铺：获取省市区]超时或异常");

        return ResultResponse.ResultSet.newBuilder().build();
    }
}
