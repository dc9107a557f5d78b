// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.hs.user.rel.smartstore.proto.UserRelationSmartStore;

import java.util.Comparator;
import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's user-relation service: a user's referrals and their counts.
 */
@RestController
public class RelationController {

    // user roles: 4 shopkeeper (every registration), 5 VIP shopkeeper, 6 city partner, 7 strategy partner
    private static final int SHOPKEEPER = 4;
    private static final int VIP_SHOPKEEPER = 5;
    private static final int CITY_PARTNER = 6;
    private static final int STRATEGY_PARTNER = 7;

    private final Users users;

    public RelationController(Users users) {
        this.users = users;
    }

    /**
     * queryType 1: the users this user brought in; 2: the users those brought in. Newest first, paged.
     */
    @PostMapping(value = "/user/relation/smartstore/queryMyUserList", produces = PlatformStubApplication.PROTOBUF)
    public UserRelationSmartStore.MyUserListQueryResponse queryMyUserList(@RequestBody UserRelationSmartStore.MyUserListQueryRequest request) {
        UserRelationSmartStore.MyUserListQueryResponse.Builder response = UserRelationSmartStore.MyUserListQueryResponse.newBuilder().setMsg("success");
        if (users.byId(request.getChannelUserId()) == null) {
            return response.setCode(1).setMsg("用户不存在").build();
        }
        if (request.getQueryType() != 1 && request.getQueryType() != 2 || request.getPageNum() < 1 || request.getPageSize() < 1) {
            return response.setCode(1).setMsg("查询类型或分页参数无效").build();
        }
        List<Users.User> list = request.getQueryType() == 1 ? users.direct(request.getChannelUserId()) : users.indirect(request.getChannelUserId());
        list.sort(Comparator.comparingLong((Users.User u) -> u.createTime).reversed());
        response.setTotalCount(list.size())
                .setShopkeeperCount(countRole(list, SHOPKEEPER))
                .setVipShopkeeperCount(countRole(list, VIP_SHOPKEEPER))
                .setCityPartnerCount(countRole(list, CITY_PARTNER))
                .setStrategyPartnerCount(countRole(list, STRATEGY_PARTNER));
        list.stream().skip((long) (request.getPageNum() - 1) * request.getPageSize()).limit(request.getPageSize())
                .forEach(u -> response.addUserInfoList(UserRelationSmartStore.UserInfo.newBuilder()
                        .setChannelId(request.getChannelId()).setChannelUserId(u.channelUserId).setCreateTime(u.createTime)
                        .setHeadImage(u.headImageUrl).setMobile(u.mobile).setRole(u.userRole)
                        .setMobileAreaCode(u.mobileAreaCode).setNickName(u.nickName)
                        .setSubordinateCount(users.direct(u.channelUserId).size())));
        return response.build();
    }

    @PostMapping(value = "/user/relation/smartstore/queryMyUserCount", produces = PlatformStubApplication.PROTOBUF)
    public UserRelationSmartStore.MyUserCountQueryResponse queryMyUserCount(@RequestBody UserRelationSmartStore.MyUserCountQueryRequest request) {
        if (users.byId(request.getChannelUserId()) == null) {
            return UserRelationSmartStore.MyUserCountQueryResponse.newBuilder().setCode(1).setMsg("用户不存在").build();
        }
        int direct = users.direct(request.getChannelUserId()).size();
        int indirect = users.indirect(request.getChannelUserId()).size();
        return UserRelationSmartStore.MyUserCountQueryResponse.newBuilder().setMsg("success")
                .setData(UserRelationSmartStore.UserCountVO.newBuilder()
                        .setSubordinateCount(direct).setRecommendCount(indirect).setTotalCount(direct + indirect))
                .build();
    }

    private static int countRole(List<Users.User> list, int role) {
        return (int) list.stream().filter(u -> u.userRole == role).count();
    }
}
