package com.norvetro.feign;

import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserAddressServiceProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 省市区信息 api调用
 */
@Component
@FeignClient(name = "platform-user-base", contextId = "platform-user-address", url = "${third.userbase.path}", fallback = PlatformUserAddressFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformUserAddressFeignClient {

    /**
     * 【云铺】【省市区信息】获取省/市/区/街道信息
     */
    @PostMapping(value = "/address/sys/area/tree")
    ResultResponse.ResultSet getCityList();

    /**
     * 【云铺】【省市区信息】根据父级区域获取所有子集区域信息
     */
    @PostMapping(value = "/address/sys/sub/area")
    ResultResponse.ResultSet getAreaByParentId(UserAddressServiceProto.UserSysSubAreaRequest request);

}
