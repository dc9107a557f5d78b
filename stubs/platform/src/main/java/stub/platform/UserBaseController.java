// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.Any;
import com.google.protobuf.Message;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserAddressServiceProto;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.smartstore.proto.SmartStoreProto;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's user-base service: registration, user look-ups and updates, and the area tree.
 */
@RestController
public class UserBaseController {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Area {
        public long id;
        public long parentId;
        public String name;
    }

    private final Users users;

    private final List<Area> areas;

    public UserBaseController(Users users, ObjectMapper mapper, @Value("${stub.data-dir}") String dataDir) {
        this.users = users;
        this.areas = PlatformStubApplication.readSeed(mapper, dataDir, "areas.json", Area.class);
    }

    @PostMapping(value = "/user/base/smartstore/register", produces = PlatformStubApplication.PROTOBUF)
    public SmartStoreProto.UserRegisterResponse register(@RequestBody SmartStoreProto.UserRegisterRequest request) {
        SmartStoreProto.UserBaseRegister base = request.getUserBaseRegister();
        SmartStoreProto.UserRegisterResponse.Builder response = SmartStoreProto.UserRegisterResponse.newBuilder().setCode(1);
        if (!base.getMobile().matches("1\\d{10}")) {
            return response.setMsg("手机号无效").build();
        }
        String inviteCode = request.getUserPdRegister().getRegisterInviteCode();
        Users.User inviter = users.byInviteCode(inviteCode);
        if (inviter == null) {
            inviter = users.byMobile(inviteCode);
        }
        if (inviter == null) {
            return response.setMsg("邀请码不存在").build();
        }
        Users.User user;
        synchronized (users) {
            if (users.byMobile(base.getMobile()) != null) {
                return response.setMsg("手机号已注册").build();
            }
            user = users.register(base.getMobile(), base.getMobileAreaCode(), base.getHeadImgUrl(), base.getUserRole(), inviter);
        }
        SmartStoreProto.UserBaseInfo info = SmartStoreProto.UserBaseInfo.newBuilder()
                .setChannelUserId(user.channelUserId).setRegisterRecommendUserId(user.registerRecommendUserId)
                .setUserRole(user.userRole).setChannelId(base.getChannelId()).setHeadImageUrl(user.headImageUrl)
                .setMobile(user.mobile).setMobileAreaCode(user.mobileAreaCode).setNickName(user.nickName)
                .setRealName(user.realName).setSex(user.sex).setInviteCode(user.inviteCode).build();
        return response.setCode(0).setMsg("RESP_CODE_SUCCESS").setUserBaseInfo(info).build();
    }

    @PostMapping(value = "/base/user/getUserInfoByMobile/v2", produces = PlatformStubApplication.PROTOBUF)
    public UserBaseServiceProto.UserInfoByMobileResponse getUserInfoByMobile(@RequestBody UserBaseServiceProto.UserInfoByMobileRequest request) {
        Users.User user = users.byMobile(request.getMobile());
        if (user == null || !user.mobileAreaCode.equals(request.getMobileAreaCode())) {
            return UserBaseServiceProto.UserInfoByMobileResponse.newBuilder().setCode(1).setMsg("用户不存在").build();
        }
        UserBaseServiceProto.UserBaseInfoV2 info = UserBaseServiceProto.UserBaseInfoV2.newBuilder()
                .setChannelUserId(user.channelUserId).setRegisterRecommendUserId(user.registerRecommendUserId)
                .setUserRole(user.userRole).setChannelId(request.getChannelId()).setMobile(user.mobile)
                .setMobileAreaCode(user.mobileAreaCode).setNickName(user.nickName).setRealName(user.realName)
                .setHeadImageUrl(user.headImageUrl).setSex(user.sex).setInviteCode(user.inviteCode)
                .setCreateTime(user.createTime).setUpdateTime(user.updateTime).build();
        return UserBaseServiceProto.UserInfoByMobileResponse.newBuilder().setMsg("success").setData(info).build();
    }

    @PostMapping(value = "/base/get/by/invite/code", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet getUserByInviteCode(@RequestBody UserBaseServiceProto.UserInviteCodeQueryRequest request) {
        Users.User user = users.byInviteCode(request.getInviteCode());
        if (user == null) {
            return failed("邀请码不存在");
        }
        return success(UserBaseServiceProto.UserInfoInviteCodeResponse.newBuilder()
                .setUserBaseInfo(baseInfo(user)).setInviteCode(user.inviteCode).build());
    }

    @PostMapping(value = "/base/user/head/img/update", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet updateHead(@RequestBody UserBaseServiceProto.UserHeadImgUpdateRequest request) {
        Users.User user = users.byId(request.getChannelUserId());
        if (user == null || request.getHeadImageUrl().isEmpty()) {
            return failed(user == null ? "用户不存在" : "头像地址不能为空");
        }
        synchronized (users) {
            user.headImageUrl = request.getHeadImageUrl();
            user.updateTime = System.currentTimeMillis();
        }
        return success(null);
    }

    @PostMapping(value = "/base/user/nick/name/update", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet updateNickName(@RequestBody UserBaseServiceProto.UserNickNameUpdateRequest request) {
        Users.User user = users.byId(request.getChannelUserId());
        if (user == null || request.getNickName().trim().isEmpty()) {
            return failed(user == null ? "用户不存在" : "昵称不能为空");
        }
        synchronized (users) {
            user.nickName = request.getNickName().trim();
            user.updateTime = System.currentTimeMillis();
        }
        return success(null);
    }

    @PostMapping(value = "/base/getUserBaseInfo", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet getUserBaseInfo(@RequestBody UserBaseServiceProto.UserInfoRequest request) {
        Users.User user = users.byId(request.getChannelUserId());
        return user == null ? failed("用户不存在") : success(baseInfo(user));
    }

    @PostMapping(value = "/address/sys/area/tree", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet getCityList() {
        return areasUnder(0);
    }

    @PostMapping(value = "/address/sys/sub/area", produces = PlatformStubApplication.PROTOBUF)
    public ResultResponse.ResultSet getAreaByParentId(@RequestBody UserAddressServiceProto.UserSysSubAreaRequest request) {
        if (!request.getParentId().matches("\\d{1,18}")) {
            return failed("父节点ID无效");
        }
        return areasUnder(Long.parseLong(request.getParentId()));
    }

    private ResultResponse.ResultSet areasUnder(long parentId) {
        UserAddressServiceProto.SysAreaNodeTreeResponse.Builder response = UserAddressServiceProto.SysAreaNodeTreeResponse.newBuilder();
        areas.stream().filter(a -> a.parentId == parentId)
                .forEach(a -> response.addAreas(UserAddressServiceProto.SysAreaNodeTree.newBuilder().setId(a.id).setName(a.name)));
        return success(response.build());
    }

    private static UserBaseServiceProto.UserBaseInfo baseInfo(Users.User user) {
        return UserBaseServiceProto.UserBaseInfo.newBuilder()
                .setChannelUserId(user.channelUserId).setRegisterRecommendUserId(user.registerRecommendUserId)
                .setUserType(user.userRole).setMobile(user.mobile).setNickName(user.nickName).setRealName(user.realName)
                .setHeadImageUrl(user.headImageUrl).setSex(user.sex)
                .setCreateTime(user.createTime).setUpdateTime(user.updateTime).build();
    }

    private static ResultResponse.ResultSet success(Message data) {
        ResultResponse.ResultSet.Builder result = ResultResponse.ResultSet.newBuilder().setMsg("RESP_CODE_SUCCESS");
        if (data != null) {
            result.setData(Any.pack(data));
        }
        return result.build();
    }

    private static ResultResponse.ResultSet failed(String msg) {
        return ResultResponse.ResultSet.newBuilder().setCode(ResultResponse.ResultSet.Code.FAILED).setMsg(msg).build();
    }
}
