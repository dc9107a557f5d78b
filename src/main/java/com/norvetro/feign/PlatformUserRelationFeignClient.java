package com.norvetro.feign;

import com.hs.user.rel.smartstore.proto.UserRelationSmartStore;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 用户关系
 */
@FeignClient(name = "platform-user-relation", url = "${third.relation.path}", fallback = PlatformUserRelationFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformUserRelationFeignClient {


    /**
     * 获取用户关系库用户列表
     */
    @PostMapping(value = "/user/relation/smartstore/queryMyUserList")
    UserRelationSmartStore.MyUserListQueryResponse queryMyUserList(UserRelationSmartStore.MyUserListQueryRequest request);


    /**
     * 获取用户关系队伍数量列表
     */
    @PostMapping(value = "/user/relation/smartstore/queryMyUserCount")
    UserRelationSmartStore.MyUserCountQueryResponse queryMyUserCount(UserRelationSmartStore.MyUserCountQueryRequest request);
}
