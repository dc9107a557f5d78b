/*
 * Stands in for the user-relation client without making any remote call: each of its two methods
 * logs the request at error level and returns an empty protobuf response. Callers get a message
 * with every field at its protobuf default, meaning empty lists and zero counts, rather than null
 * or an exception.
 */
package com.norvetro.feign;

import com.hs.user.rel.smartstore.proto.UserRelationSmartStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class PlatformUserRelationFeignHystrix implements PlatformUserRelationFeignClient {

    private static final Logger log = LoggerFactory.getLogger(PlatformUserRelationFeignHystrix.class);

    @Override
    public UserRelationSmartStore.MyUserListQueryResponse queryMyUserList(UserRelationSmartStore.MyUserListQueryRequest request) {
        log.error("[用户中心：查询我的推荐列表] 超时或异常 request:{}", request);
        // An empty build leaves every field at its default, so the caller sees no users instead of
        // a failure code.
        return UserRelationSmartStore.MyUserListQueryResponse.newBuilder().build();
    }

    @Override
    public UserRelationSmartStore.MyUserCountQueryResponse queryMyUserCount(UserRelationSmartStore.MyUserCountQueryRequest request) {
        log.error("[用户中心：查询我的推荐总数] 超时或异常 request:{}", request);
        // The count comes back as its protobuf default of zero.
        return UserRelationSmartStore.MyUserCountQueryResponse.newBuilder().build();
    }

}
