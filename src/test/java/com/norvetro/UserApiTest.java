/*
 * Drives each /ddll/user/ endpoint with a form post and checks two things: the JSON reply, and the
 * request the service passes on to the mocked userBase, userFeign and relation clients. Each test
 * first stubs the remote replies with Mockito, often through the helpers below. It then posts and
 * reads back the captured outgoing request with sent. Failure tests check the reply message with
 * fails and use verify with never() to prove the flow stopped before a later remote call. This
 * fixes the service's order of steps: the SMS check comes before registration or lookup, and for
 * login a numeric SMS code is required before the SMS check.
 */
package com.norvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.hs.user.base.proto.ResultResponse.ResultSet;
import com.hs.user.base.proto.UserBaseServiceProto.*;
import com.hs.user.base.smartstore.proto.SmartStoreProto;
import com.hs.user.base.smartstore.proto.SmartStoreProto.UserRegisterRequest;
import com.hs.user.base.smartstore.proto.SmartStoreProto.UserRegisterResponse;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgCheckServiceRequest;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgServiceRequest;
import com.hs.user.flow.proto.VerificationCode.*;
import com.hs.user.rel.smartstore.proto.UserRelationSmartStore.*;
import org.junit.jupiter.api.Test;

/** The /ddll/user endpoints and the rules of UserServiceImpl. */
class UserApiTest extends ApiTestBase {
    private static final String URL = "/ddll/user/";
    /**
     * Eleven digits, used both as the inviter's mobile and as an invite code given in mobile form.
     * It masks to 139****0000.
     */
    private static final String INVITER_MOBILE = "13900000000";
    /**
     * Eighteen characters. The masked form expected later keeps the first six and last four and
     * hides the eight between.
     */
    private static final String ID_CARD = "110101199003071234";

    /**
     * Any register call returns user U with MOBILE, recommended by "inviter" and owning invite
     * code MY1. The registerRecommendUserId checked in the reply comes from here.
     */
    private void registers() {
        when(userBase.register(any())).thenReturn(UserRegisterResponse.newBuilder().setUserBaseInfo(SmartStoreProto.UserBaseInfo
                .newBuilder().setChannelUserId(U).setMobile(MOBILE).setRegisterRecommendUserId("inviter").setInviteCode("MY1")).build());
    }

    /**
     * Any invite-code query resolves to "inviter". Because any() ignores the code asked for, the
     * tests check the sent request instead. The name and ID card are set so their masking can be
     * checked.
     */
    private void inviteCodeOwnedByInviter() {
        when(userBase.getUserByInviteCode(any())).thenReturn(rs(UserInfoInviteCodeResponse.newBuilder().setInviteCode("INV1")
                .setUserBaseInfo(user("inviter", INVITER_MOBILE).toBuilder().setRealName("张三").setIdentityCard(ID_CARD)).build()));
    }

    /**
     * Any mobile lookup returns this user. It serves both login and the case where an inviter is
     * found by mobile.
     */
    private void mobileRegistered(String userId, String mobile) {
        when(userBase.getUserInfoByMobile(any())).thenReturn(UserInfoByMobileResponse.newBuilder().setData(UserBaseInfoV2.newBuilder()
                .setChannelUserId(userId).setMobile(mobile).setInviteCode("MY1").setRealName("张三").setIdentityCard(ID_CARD)).build());
    }

    @Test
    void getVerificationCodeInfo_givesTheCodeImage() throws Exception {
        when(userFeign.getVerificationCode(any())).thenReturn(GetVerificationCodeResponse.newBuilder()
                .setData(VerificationCodeInfo.newBuilder().setImageBase64Str("iVBORw0KGgo=")).build());
        // The form field is named high, but the outgoing request carries it as height (30).
        ok(post(URL + "getVerificationCodeInfo", null, "width", 100, "high", 30))
                .andExpect(jsonPath("$.data.imageBase64Str").value("iVBORw0KGgo="));
        GetVerificationCodeRequest r = sent(userFeign, "getVerificationCode");
        assertEquals(100, r.getWidth());
        assertEquals(30, r.getHeight());
    }

    @Test
    void getSmsCode_sendsOnceTheImageCodeChecks_refusesABadMobile() throws Exception {
        // An empty reply counts as a passed image check, as the following ok call shows.
        when(userFeign.checkVerificationCode(any())).thenReturn(CheckVerificationCodeResponse.getDefaultInstance());
        smsSent();
        ok(post(URL + "getSmsCode", null, "mobile", MOBILE, "type", 1, "verificationCode", "ab12"));
        // The image code is forwarded unchanged, and only after that check is the SMS generated
        // for the same mobile.
        assertEquals("ab12", ((CheckVerificationCodeRequest) sent(userFeign, "checkVerificationCode")).getCode());
        assertEquals(MOBILE, ((UserMsgServiceRequest) sent(userFeign, "msgGenerate")).getMobile());

        // This mobile has ten digits and starts with 2. The test does not tell which of the two
        // makes it invalid.
        fails(post(URL + "getSmsCode", null, "mobile", "2380000000", "type", 1, "verificationCode", "ab12"), "请输入正确的手机号");
    }

    @Test
    void register_putsTheUserUnderTheInviteCodeOwner_masksTheMobile() throws Exception {
        smsCheck(true);
        inviteCodeOwnedByInviter();
        registers();
        // The registered mobile comes back masked as 138****0000, keeping the first three and last
        // four digits.
        ok(post(URL + "register", null, "mobile", MOBILE, "inviteCode", "INV1", "smsCheckCode", "1234"))
                .andExpect(jsonPath("$.data.mobile").value("138****0000"))
                .andExpect(jsonPath("$.data.registerRecommendUserId").value("inviter"));
        UserMsgCheckServiceRequest check = sent(userFeign, "msgCheck");
        assertEquals(MOBILE, check.getMobile());
        // The form value "1234" reaches msgCheck as the number 1234, so the service parses the SMS
        // code before checking it.
        assertEquals(1234, check.getSmsCode());
        UserRegisterRequest r = sent(userBase, "register");
        assertEquals(MOBILE, r.getUserBaseRegister().getMobile());
        // The invite code travels into the register request as typed, alongside the resolved
        // inviter.
        assertEquals("INV1", r.getUserPdRegister().getRegisterInviteCode());
    }

    @Test
    void register_findsTheInviterByMobile() throws Exception {
        smsCheck(true);
        mobileRegistered("inviter", INVITER_MOBILE);
        registers();
        // Here the invite code field holds the inviter's 11-digit mobile instead of a code.
        ok(post(URL + "register", null, "mobile", MOBILE, "inviteCode", INVITER_MOBILE, "smsCheckCode", "1234"));
        assertEquals(INVITER_MOBILE, ((UserInfoByMobileRequest) sent(userBase, "getUserInfoByMobile")).getMobile());
        // Resolving by mobile replaces the invite-code lookup entirely.
        verify(userBase, never()).getUserByInviteCode(any());
    }

    @Test
    void register_refusesAnUnknownInviteCode() throws Exception {
        smsCheck(true);
        // A failed invite-code lookup must end the request.
        when(userBase.getUserByInviteCode(any())).thenReturn(rsFailed());
        fails(post(URL + "register", null, "mobile", MOBILE, "inviteCode", "NOPE", "smsCheckCode", "1234"), "邀请码不存在");
        // An unknown invite code stops the flow before any user is created.
        verify(userBase, never()).register(any());
    }

    @Test
    void register_refusesAWrongSmsCode() throws Exception {
        smsCheck(false);
        inviteCodeOwnedByInviter();
        fails(post(URL + "register", null, "mobile", MOBILE, "inviteCode", "INV1", "smsCheckCode", "1234"), "验证码有误");
        // A wrong SMS code blocks registration even though the invite code is valid.
        verify(userBase, never()).register(any());
    }

    @Test
    void loginByMobile_givesTheRegisteredUser() throws Exception {
        smsCheck(true);
        mobileRegistered(U, MOBILE);
        ok(post(URL + "loginByMobile", null, "userMobile", MOBILE, "imgValidCode", "ab12", "smsValidCode", "1234"))
                .andExpect(jsonPath("$.data.channelUserId").value(U))
                .andExpect(jsonPath("$.data.mobile").value("138****0000"))
                .andExpect(jsonPath("$.data.inviteCode").value("MY1"));
        assertEquals(MOBILE, ((UserInfoByMobileRequest) sent(userBase, "getUserInfoByMobile")).getMobile());
    }

    @Test
    void loginByMobile_refusesAnUnregisteredMobile() throws Exception {
        smsCheck(true);
        // A reply with code 1 and no data is taken as an unregistered mobile.
        when(userBase.getUserInfoByMobile(any())).thenReturn(UserInfoByMobileResponse.newBuilder().setCode(1).build());
        fails(post(URL + "loginByMobile", null, "userMobile", MOBILE, "imgValidCode", "ab12", "smsValidCode", "1234"),
                "该手机号未注册，请先去注册");
    }

    @Test
    void loginByMobile_refusesAWrongSmsCode() throws Exception {
        smsCheck(false);
        mobileRegistered(U, MOBILE);
        fails(post(URL + "loginByMobile", null, "userMobile", MOBILE, "imgValidCode", "ab12", "smsValidCode", "1234"), "验证码有误");
        // The SMS check runs before the user lookup, so a wrong code never reaches userBase.
        verify(userBase, never()).getUserInfoByMobile(any());
    }

    @Test
    void loginByMobile_refusesANonNumericSmsCode() throws Exception {
        smsCheck(true);
        mobileRegistered(U, MOBILE);
        // "12a4" cannot be parsed as a number.
        fails(post(URL + "loginByMobile", null, "userMobile", MOBILE, "imgValidCode", "ab12", "smsValidCode", "12a4"), "验证码有误");
        // The code is refused before the remote SMS check, and before any lookup.
        verify(userFeign, never()).msgCheck(any());
        verify(userBase, never()).getUserInfoByMobile(any());
    }

    @Test
    void getUserInfoByInviteCode_givesTheCodeOwnerWithMaskedMobile() throws Exception {
        inviteCodeOwnedByInviter();
        // The expected masks work out as follows: 13900000000 becomes 139****0000, 张三 becomes 张*,
        // and 110101199003071234 becomes 110101 followed by eight stars and then 1234.
        ok(post(URL + "getUserInfoByInviteCode", null, "inviteCode", "INV1"))
                .andExpect(jsonPath("$.data.channelUserId").value("inviter"))
                .andExpect(jsonPath("$.data.mobile").value("139****0000"))
                .andExpect(jsonPath("$.data.realName").value("张*"))
                .andExpect(jsonPath("$.data.identityCard").value("110101********1234"))
                .andExpect(jsonPath("$.data.inviteCode").value("INV1"));
        assertEquals("INV1", ((UserInviteCodeQueryRequest) sent(userBase, "getUserByInviteCode")).getInviteCode());
    }

    @Test
    void getUserInfoByInviteCode_findsTheOwnerOfAMobile_masked() throws Exception {
        mobileRegistered("inviter", INVITER_MOBILE);
        // The same masks are expected when the code given is a mobile and the owner is found
        // through getUserInfoByMobile.
        ok(post(URL + "getUserInfoByInviteCode", null, "inviteCode", INVITER_MOBILE))
                .andExpect(jsonPath("$.data.channelUserId").value("inviter"))
                .andExpect(jsonPath("$.data.mobile").value("139****0000"))
                .andExpect(jsonPath("$.data.realName").value("张*"))
                .andExpect(jsonPath("$.data.identityCard").value("110101********1234"));
        verify(userBase, never()).getUserByInviteCode(any());
    }

    @Test
    void myUserListQuery_givesTheReferredUsersAndCounts() throws Exception {
        // totalCount 2 and shopkeeperCount 1 are the reply's own figures, while the list holds one
        // user. The counts are therefore passed through, not derived from the list.
        when(relation.queryMyUserList(any())).thenReturn(MyUserListQueryResponse.newBuilder().setTotalCount(2).setShopkeeperCount(1)
                .addUserInfoList(UserInfo.newBuilder().setChannelUserId("u2").setMobile(INVITER_MOBILE)).build());
        // Without a userId field, the list is queried for the caller U. pageNum and queryType are
        // forwarded as posted.
        ok(post(URL + "myUserListQuery", U, "pageNum", 2, "pageSize", 5, "queryType", 2))
                .andExpect(jsonPath("$.data.totalCount").value(2))
                .andExpect(jsonPath("$.data.shopkeeperCount").value(1))
                .andExpect(jsonPath("$.data.userInfoList[0].channelUserId").value("u2"))
                .andExpect(jsonPath("$.data.userInfoList[0].mobile").value("139****0000"));
        MyUserListQueryRequest r = sent(relation, "queryMyUserList");
        assertEquals(U, r.getChannelUserId());
        assertEquals(2, r.getPageNum());
        assertEquals(2, r.getQueryType());
    }

    @Test
    void myUserListQuery_givesAnotherUsersListOnlyToTheirInviterOrTheInvitersInviter() throws Exception {
        // This answer builds a referral chain: u3 was invited by u2, u2 by U, and any other id by
        // "other".
        when(userBase.getUserBaseInfo(any())).thenAnswer(i -> {
            String id = ((UserInfoRequest) i.getArgument(0)).getChannelUserId();
            return rs(user(id, MOBILE).toBuilder().setRegisterRecommendUserId(id.equals("u3") ? "u2" : id.equals("u2") ? U : "other").build());
        });
        when(relation.queryMyUserList(any())).thenReturn(MyUserListQueryResponse.newBuilder().build());
        // u2 is U's direct referral, so U may see u2's list.
        ok(post(URL + "myUserListQuery", U, "userId", "u2"));
        // u3 is two levels below U (through u2), which is still allowed.
        ok(post(URL + "myUserListQuery", U, "userId", "u3"));
        // The relation query is made for the user asked about, not for the caller.
        assertEquals("u3", ((MyUserListQueryRequest) sent(relation, "queryMyUserList")).getChannelUserId());
        // x's inviter is "other", and other's inviter is "other" again, so U is on neither level
        // and the request is refused.
        fails(post(URL + "myUserListQuery", U, "userId", "x"), "无权查看该用户的推荐列表");
        // Only the two allowed requests reach the relation client; the refused one stops before
        // it.
        verify(relation, times(2)).queryMyUserList(any());
    }

    @Test
    void myUserCount_givesDirectIndirectAndTotal() throws Exception {
        // The total of 5 is the reply's own value. It equals 2 + 3 here, so the test cannot tell a
        // passed-through total from a summed one.
        when(relation.queryMyUserCount(any())).thenReturn(MyUserCountQueryResponse.newBuilder()
                .setData(UserCountVO.newBuilder().setRecommendCount(2).setSubordinateCount(3).setTotalCount(5)).build());
        ok(post(URL + "myUserCount", U)).andExpect(jsonPath("$.data.recommendCount").value(2))
                .andExpect(jsonPath("$.data.subordinateCount").value(3)).andExpect(jsonPath("$.data.totalCount").value(5));
        assertEquals(U, ((MyUserCountQueryRequest) sent(relation, "queryMyUserCount")).getChannelUserId());
    }

    @Test
    void updateUserHead_sendsTheNewHeadOfTheUser() throws Exception {
        // An empty result set is enough for the reply's data to be true.
        when(userBase.updateHead(any())).thenReturn(ResultSet.getDefaultInstance());
        ok(post(URL + "updateUserHead", U, "headImageUrl", "http://img/h.png")).andExpect(jsonPath("$.data").value(true));
        UserHeadImgUpdateRequest r = sent(userBase, "updateHead");
        // The user id comes from the caller passed to post, not from a form field.
        assertEquals(U, r.getChannelUserId());
        assertEquals("http://img/h.png", r.getHeadImageUrl());
    }

    @Test
    void updateNickName_sendsTheNewNameOfTheUser() throws Exception {
        when(userBase.updateNickName(any())).thenReturn(ResultSet.getDefaultInstance());
        ok(post(URL + "updateNickName", U, "nickName", "Ann")).andExpect(jsonPath("$.data").value(true));
        UserNickNameUpdateRequest r = sent(userBase, "updateNickName");
        assertEquals(U, r.getChannelUserId());
        assertEquals("Ann", r.getNickName());
    }
}
