/*
 * Carries out user account operations by turning request DTOs into protobuf requests, sending them
 * through remote clients for base user data, messages and verification codes, and user relations,
 * then mapping the replies into JsonResult view objects. Registration and login both begin with an
 * SMS code check in validCode, using interface type 1 or 2. An SMS code is only sent after a
 * picture captcha passes checkVerificationCode, so callers are expected to go through
 * getVerificationCodeInfo, then getSmsCode, then register or login. Invite codes shaped like
 * 11-digit mobiles are tried as a mobile lookup before the invite-code lookup. Mobiles, real names
 * and ID card numbers sent back to callers are partly replaced with asterisks.
 */
package com.norvetro.service.impl;

import com.norvetro.entity.dto.GetUserByInviteCodeDTO;
import com.norvetro.entity.dto.LoginByMobileDTO;
import com.norvetro.entity.dto.MobilePhoneDTO;
import com.norvetro.entity.dto.MyUserListQueryDTO;
import com.norvetro.entity.dto.RegisterDTO;
import com.norvetro.entity.dto.UpdateUserHeadDTO;
import com.norvetro.entity.dto.UpdateUserNickNameDTO;
import com.norvetro.entity.dto.VerificationCodeInfoDTO;
import com.norvetro.entity.vo.MyUserCountVO;
import com.norvetro.entity.vo.MyUserListQueryVO;
import com.norvetro.entity.vo.UserBaseInfoVO;
import com.norvetro.entity.vo.UserInfoVO;
import com.norvetro.entity.vo.UserLoginBaseInfoVO;
import com.norvetro.entity.vo.VerificationCodeInfoVO;
import com.norvetro.feign.PlatformUserBaseFeignClient;
import com.norvetro.feign.PlatformUserFeign;
import com.norvetro.feign.PlatformUserRelationFeignClient;
import com.norvetro.result.JsonResult;
import com.norvetro.service.TransactionService;
import com.norvetro.service.UserService;
import com.norvetro.util.WebUtils;
import com.google.protobuf.InvalidProtocolBufferException;
import com.hs.user.base.proto.ResultResponse;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.user.base.smartstore.proto.SmartStoreProto;
import com.hs.user.flow.proto.UserMsgServiceProto;
import com.hs.user.flow.proto.VerificationCode;
import com.hs.user.rel.smartstore.proto.UserRelationSmartStore;

import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring creates one shared instance, so the injected clients serve every concurrent request; no
 * method writes to any field.
 */
@Service
public class UserServiceImpl implements UserService {
    private static final Logger log = LoggerFactory.getLogger(UserServiceImpl.class);

    /**
     * Client for picture captcha generation and checking and for SMS code generation and checking.
     */
    @Autowired
    private PlatformUserFeign platformUserFeign;
    /**
     * Client for a user's recommended-user list and counts.
     */
    @Autowired
    private PlatformUserRelationFeignClient platformUserRelationFeignClient;

    @Autowired
    private TransactionService transactionService;

    /**
     * Client for registration, lookups by mobile, invite code or user id, and head image and
     * nickname updates.
     */
    @Autowired
    private PlatformUserBaseFeignClient platformUserBaseFeignClient;

    /**
     * Registers a mobile user in three steps: the SMS code must pass validCode with type 1, the
     * invite code must resolve through validInviteCode, and only then is the registration request
     * sent. Every early failure returns code 503 with a message and no remote write.
     */
    @Override
    public JsonResult<UserLoginBaseInfoVO> register(RegisterDTO registerDTO) {
        Integer smsCheckCode;
        try {
            // A null or non-numeric code such as "12a4" makes Integer.valueOf throw, and the broad
            // catch maps it to the same reply as a wrong code. Leading zeros are dropped, so
            // "0123" is checked as 123.
            smsCheckCode = Integer.valueOf(registerDTO.getSmsCheckCode());
        } catch (Exception e) {
            return JsonResult.build(503, "验证码有误");
        }
        // Interface type 1 marks registration, matching the type documented on validCode.
        boolean isValid = validCode(registerDTO.getMobile(), smsCheckCode, 1);
        if (!isValid) {
            return JsonResult.build(503, "验证码有误");
        }
        // Checked after the SMS code, so an unknown invite code costs one SMS check but never
        // reaches the registration call.
        boolean validInviteCode = validInviteCode(registerDTO.getInviteCode());
        if (!validInviteCode) {
            return JsonResult.build(503, "邀请码不存在");
        }
        SmartStoreProto.UserRegisterRequest.Builder builder = SmartStoreProto.UserRegisterRequest.newBuilder();
        SmartStoreProto.UserBaseRegister.Builder userBaseRegisterBuilder = SmartStoreProto.UserBaseRegister.newBuilder();
        SmartStoreProto.UserLoginRegister.Builder userLoginRegisterBuilder = SmartStoreProto.UserLoginRegister.newBuilder();
        SmartStoreProto.UserPdRegister.Builder userPdRegisterBuilder = SmartStoreProto.UserPdRegister.newBuilder();
        // A null or empty head image from the client is replaced by a fixed default image address.
        String headImgUrl = StringUtils.isEmpty(registerDTO.getHeadImg()) ? "https://assets.example/images/default_head.png" : registerDTO.getHeadImg();
        // Channel id 4 is sent with every request in this class; role 4 is fixed for all accounts
        // registered here.
        userBaseRegisterBuilder.setChannelId(4L)
                .setMobile(registerDTO.getMobile())
                .setMobileAreaCode(registerDTO.getMobileAreaCode())
                .setHeadImgUrl(headImgUrl)
                .setUserRole(4);
        // The mobile number doubles as the login name.
        userLoginRegisterBuilder.setLoginName(registerDTO.getMobile());
        // The invite code is passed on exactly as typed, so it may be either an invite code or a
        // recommender's mobile number.
        userPdRegisterBuilder.setRegisterInviteCode(registerDTO.getInviteCode());

        SmartStoreProto.UserRegisterRequest request = builder.setUserBaseRegister(userBaseRegisterBuilder)
                .setUserLoginRegister(userLoginRegisterBuilder)
                .setUserPdRegister(userPdRegisterBuilder)
                .build();

        SmartStoreProto.UserRegisterResponse response = platformUserBaseFeignClient.register(request);
        log.info("用户注册  request:{},response:{}", request, response);
        // A non-zero code fails with the remote message appended to the reply text.
        if (response.getCode() != 0) {
            return JsonResult.build(503, "注册失败 " + response.getMsg());
        }
        // A zero code whose message equals "RESP_CODE_FAILED", ignoring case, is still treated as
        // a failure.
        if (response.getMsg().equalsIgnoreCase("RESP_CODE_FAILED")) {
            return JsonResult.build(503, "注册失败");
        }
        SmartStoreProto.UserBaseInfo userBaseInfo = response.getUserBaseInfo();

        // Characters at indexes 3 to 6 become four asterisks: "12345678901" gives "123****8901",
        // and a five-character value "12345" gives "123****" because replace stops at the end of
        // the string. An empty mobile is left as it is.
        String replacedMobile = userBaseInfo.getMobile();
        if (StringUtils.isNotEmpty(userBaseInfo.getMobile())) {
            StringBuilder mobileBuilder = new StringBuilder(userBaseInfo.getMobile());
            StringBuilder replacedMobileBuilder = mobileBuilder.replace(3, 7, "****");
            replacedMobile = replacedMobileBuilder.toString();
        }
        // Every field is copied from the registered user, and only the mobile is altered.
        UserLoginBaseInfoVO userLoginBaseInfoVO = new UserLoginBaseInfoVO()
                .setChannelUserId(userBaseInfo.getChannelUserId())
                .setRegisterRecommendUserId(userBaseInfo.getRegisterRecommendUserId())
                .setUserType(userBaseInfo.getUserRole())
                .setChannelId(userBaseInfo.getChannelId())
                .setBirthday(userBaseInfo.getBirthday())
                .setHeadImageUrl(userBaseInfo.getHeadImageUrl())
                .setIdentityCard(userBaseInfo.getIdentityCard())
                .setMobile(replacedMobile)
                .setMobileAreaCode(userBaseInfo.getMobileAreaCode())
                .setNickName(userBaseInfo.getNickName())
                .setRealName(userBaseInfo.getRealName())
                .setSex(userBaseInfo.getSex())
                .setInviteCode(userBaseInfo.getInviteCode());
        return JsonResult.ok(userLoginBaseInfoVO);
    }

    /**
     * 验证推荐码是否存在
     *
     * @param inviteCode 推荐码或手机号
     * @return true 验证成功
     */
    private boolean validInviteCode(String inviteCode) {
        // A value of exactly 11 digits that starts with 1 is first looked up as a mobile under
        // area code 86, and code 0 accepts it at once. Anything else, such as "A1B2C3", or a
        // mobile lookup with a non-zero code, falls through to the invite-code query.
        // StringUtils.isNumeric returns false for null, so startsWith is never reached with null.
        if (StringUtils.isNumeric(inviteCode) && inviteCode.startsWith("1") && inviteCode.length() == 11) {
            String mobileArea = "86";
            UserBaseServiceProto.UserInfoByMobileRequest.Builder getMobileBuilder = UserBaseServiceProto.UserInfoByMobileRequest.newBuilder();
            getMobileBuilder
                    .setChannelId(4L)
                    .setMobile(inviteCode)
                    .setMobileAreaCode(mobileArea)
                    .build();
            final UserBaseServiceProto.UserInfoByMobileRequest userInfoByMobileRequest = getMobileBuilder.build();
            final UserBaseServiceProto.UserInfoByMobileResponse resultSet = platformUserBaseFeignClient.getUserInfoByMobile(userInfoByMobileRequest);
            if (resultSet.getCode() == 0) {
                log.error("通过手机号获取用户信息失败：request:{},response:{}", userInfoByMobileRequest, resultSet);
                return true;
            }
        }
        final UserBaseServiceProto.UserInviteCodeQueryRequest.Builder builder = UserBaseServiceProto.UserInviteCodeQueryRequest.newBuilder();
        final UserBaseServiceProto.UserInviteCodeQueryRequest request = builder
                .setChannelId(4L)
                .setInviteCode(inviteCode)
                .build();
        final ResultResponse.ResultSet response = platformUserBaseFeignClient.getUserByInviteCode(request);
        // Any non-zero result code is logged and counts as an unknown invite code.
        if (response.getCode().getNumber() != 0) {
            log.error("通过邀请码获取用户信息失败：request:{},response:{}", request, response);
            return false;
        }
        UserBaseServiceProto.UserInfoInviteCodeResponse userInfoInviteCodeResponse;
        try {
            // The data field is a protobuf Any; unpack throws InvalidProtocolBufferException when
            // it holds another message type, and that case also counts as an unknown invite code.
            userInfoInviteCodeResponse = response.getData().unpack(UserBaseServiceProto.UserInfoInviteCodeResponse.class);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return false;
        }
        final UserBaseServiceProto.UserBaseInfo userBaseInfo = userInfoInviteCodeResponse.getUserBaseInfo();
        if (userBaseInfo == null) {
            return false;
        }
        return true;
    }

    /**
     * 校验图片验证码
     */
    private Boolean checkVerificationCode(String code) {

        // Sends only the typed captcha text and the channel id, and nothing that ties the check to
        // a particular generated image.
        final VerificationCode.CheckVerificationCodeRequest.Builder builder = VerificationCode.CheckVerificationCodeRequest.newBuilder();
        builder.setCode(code);
        builder.setChannelId(4L);
        final VerificationCode.CheckVerificationCodeRequest request = builder.build();

        final VerificationCode.CheckVerificationCodeResponse response = platformUserFeign.checkVerificationCode(request);
        log.info("检测图形验证码 request:{},response:{}", request, response);
        // True only when the remote result code is 0; getSmsCode unboxes this Boolean in its
        // check.
        return response.getCode() == 0;
    }

    /**
     * Sends an SMS code only after three checks in this order: the mobile is present, it is shaped
     * like a mobile, and the picture captcha is present and correct. Each failure returns 503 with
     * a message, and the captcha check is a remote call made before any SMS is generated.
     */
    @Override
    public JsonResult<String> getSmsCode(MobilePhoneDTO mobilePhoneDTO, HttpServletRequest request) {
        if (StringUtils.isEmpty(mobilePhoneDTO.getMobile())) {
            return JsonResult.build(503, "请输入手机号");
        }
        // Same mobile shape rule as for invite codes: 11 digits starting with 1. A ten-digit
        // number or one that starts with another digit gets the final "enter a correct mobile"
        // reply.
        if (StringUtils.isNumeric(mobilePhoneDTO.getMobile()) && mobilePhoneDTO.getMobile().length() == 11 && mobilePhoneDTO.getMobile().startsWith("1")) {
            //验证图片验证码

            if (StringUtils.isEmpty(mobilePhoneDTO.getVerificationCode())) {
                return JsonResult.build(503, "请输入图片验证码");
            }
            Boolean checked = checkVerificationCode(mobilePhoneDTO.getVerificationCode());
            if (!checked) {
                return JsonResult.build(503, "图形验证码不正确");
            }

            // The caller's address from the HTTP request is passed along as userIp.
            String ipAddr = WebUtils.getIpAddr(request);
            UserMsgServiceProto.UserMsgServiceRequest.Builder builder = UserMsgServiceProto.UserMsgServiceRequest.newBuilder();
            // The interface type comes from the client; register and login later check codes with
            // types 1 and 2 through validCode, and the type code sent here matches the one
            // validCode sends.
            UserMsgServiceProto.UserMsgServiceRequest userMsgServiceRequest = builder
                    .setMobile(mobilePhoneDTO.getMobile())
                    .setInterfaceType(mobilePhoneDTO.getType())
                    .setTypeCode("ddll_zhxd")
                    .setTemplateId("3527252")
                    .setChannelId(4L)
                    .setUserIp(ipAddr)
                    .build();


            UserMsgServiceProto.UserMsgServiceResponse userMsgServiceResponse = platformUserFeign.msgGenerate(userMsgServiceRequest);
            log.info("生成用户手验证码 request:{},response:{}", userMsgServiceRequest, userMsgServiceResponse);
            // Success is judged by comparing the response message with "RESP_CODE_SUCCESS", and
            // that same string is returned as the reply data.
            if (userMsgServiceResponse.getResponseCode().getMsg().equals("RESP_CODE_SUCCESS")) {
                String msg = userMsgServiceResponse.getResponseCode().getMsg();
                return JsonResult.ok(msg);
            }
            return JsonResult.build(503, "短信验证码获取失败");
        }
        return JsonResult.build(503, "请输入正确的手机号");
    }

    /**
     * Logs a user in with a mobile and an SMS code only: the code must pass validCode with type 2,
     * then the user is looked up by mobile and returned with the same masked view object that
     * register builds.
     */
    @Override
    public JsonResult<UserLoginBaseInfoVO> login(LoginByMobileDTO dto) {

        Integer smsValidCode;
        try {
            // As in register, a null or non-numeric code is reported as a wrong code, and leading
            // zeros are lost in the conversion.
            smsValidCode = Integer.valueOf(dto.getSmsValidCode());
        } catch (Exception e) {
            return JsonResult.build(503, "验证码有误");
        }
        boolean valid = validCode(dto.getUserMobile(), smsValidCode, 2);
        if (!valid) {
            return JsonResult.build(503, "验证码有误");
        }

        // A missing area code defaults to 86, so a mobile registered under another area must send
        // its area code explicitly.
        String mobileArea = StringUtils.isEmpty(dto.getUserMobileArea()) ? "86" : dto.getUserMobileArea();
        UserBaseServiceProto.UserInfoByMobileRequest.Builder getMobileBuilder = UserBaseServiceProto.UserInfoByMobileRequest.newBuilder();
        getMobileBuilder
                .setChannelId(4L)
                .setMobile(dto.getUserMobile())
                .setMobileAreaCode(mobileArea)
                .build();
        final UserBaseServiceProto.UserInfoByMobileRequest userInfoByMobileRequest = getMobileBuilder.build();
        final UserBaseServiceProto.UserInfoByMobileResponse responseData = platformUserBaseFeignClient.getUserInfoByMobile(userInfoByMobileRequest);
        // Every non-zero lookup code, whatever the cause, is reported as an unregistered mobile.
        if (responseData.getCode() != 0) {
            return JsonResult.build(503, "该手机号未注册，请先去注册");
        }
        UserBaseServiceProto.UserInfoByMobileRequest.Builder builder = UserBaseServiceProto.UserInfoByMobileRequest.newBuilder();
        builder.setChannelId(4L)
                .setMobile(dto.getUserMobile())
                .setMobileAreaCode(mobileArea)
                .build();
        final UserBaseServiceProto.UserInfoByMobileRequest userInfoRequest = builder.build();
        if (responseData.getCode() != 0) {
            return JsonResult.build(503, responseData.getMsg());
        }
        final UserBaseServiceProto.UserBaseInfoV2 response = responseData.getData();
        log.info("用户登陆：request:{},response:{}", userInfoRequest, responseData);
        // Same masking as register: indexes 3 to 6 become asterisks.
        String replacedMobile = response.getMobile();
        if (StringUtils.isNotEmpty(response.getMobile())) {
            StringBuilder mobileBuilder = new StringBuilder(response.getMobile());
            StringBuilder replacedMobileBuilder = mobileBuilder.replace(3, 7, "****");
            replacedMobile = replacedMobileBuilder.toString();
        }
        UserLoginBaseInfoVO userLoginBaseInfoVO = new UserLoginBaseInfoVO()
                .setChannelUserId(response.getChannelUserId())
                .setRegisterRecommendUserId(response.getRegisterRecommendUserId())
                .setUserType(response.getUserRole())
                .setBirthday(response.getBirthday())
                .setChannelId(response.getChannelId())
                .setHeadImageUrl(response.getHeadImageUrl())
                .setIdentityCard(response.getIdentityCard())
                .setMobile(replacedMobile)
                .setMobileAreaCode(response.getMobileAreaCode())
                .setNickName(response.getNickName())
                .setRealName(response.getRealName())
                .setSex(response.getSex())
                .setInviteCode(response.getInviteCode());
        return JsonResult.ok(userLoginBaseInfoVO);
    }

    /**
     * userId is the caller's id; an empty DTO userId means the caller's own list, and a value
     * there asks for another user's list.
     */
    @Override
    public JsonResult<MyUserListQueryVO> myUserListQuery(String userId, MyUserListQueryDTO myUserListQueryDTO) {
        String queryUserId = StringUtils.isEmpty(myUserListQueryDTO.getUserId()) ? userId : myUserListQueryDTO.getUserId();
        // Another user's list is allowed only when the caller is that user's recommender or that
        // recommender's recommender. Example: A recommended B and B recommended C; A may view B's
        // and C's lists, B may view C's, and C may view neither.
        if (!queryUserId.equals(userId) && !isMyUser(userId, queryUserId)) {
            return JsonResult.build(503, "无权查看该用户的推荐列表");
        }
        // Page number, page size and query type are passed to the relation service without any
        // range checks here.
        UserRelationSmartStore.MyUserListQueryRequest request = UserRelationSmartStore.MyUserListQueryRequest.newBuilder()
                .setChannelId(4L)
                .setChannelUserId(queryUserId)
                .setPageNum(myUserListQueryDTO.getPageNum())
                .setPageSize(myUserListQueryDTO.getPageSize())
                .setQueryType(myUserListQueryDTO.getQueryType())
                .build();

        UserRelationSmartStore.MyUserListQueryResponse response = platformUserRelationFeignClient.queryMyUserList(request);

        log.info("userId:{},获取我的推荐列表 request:{},response:{}", userId, request, response.toString());

        if (response.getCode() != 0) {
            return JsonResult.build(503, "获取推荐列表异常" + response.getMsg());
        }
        // Counts are copied as they are, and each list entry is mapped through toUserInfoVO so
        // that every mobile in the list is masked.
        MyUserListQueryVO myUserListQueryVO = new MyUserListQueryVO()
                .setCityPartnerCount(response.getCityPartnerCount())
                .setShopkeeperCount(response.getShopkeeperCount())
                .setStrategyPartnerCount(response.getStrategyPartnerCount())
                .setTotalCount(response.getTotalCount())
                .setVipShopkeeperCount(response.getVipShopkeeperCount())
                .setUserInfoList(response.getUserInfoListList().stream().map(this::toUserInfoVO).collect(Collectors.toList()));
        return JsonResult.ok(myUserListQueryVO);
    }

    /**
     * Maps one relation entry to a view object, masking indexes 3 to 6 of the mobile as register
     * does.
     */
    public UserInfoVO toUserInfoVO(UserRelationSmartStore.UserInfo userInfo) {
        String replacedMobile = userInfo.getMobile();
        if (StringUtils.isNotEmpty(userInfo.getMobile())) {
            StringBuilder mobileBuilder = new StringBuilder(userInfo.getMobile());
            StringBuilder replacedMobileBuilder = mobileBuilder.replace(3, 7, "****");
            replacedMobile = replacedMobileBuilder.toString();
        }
        return new UserInfoVO()
                .setChannelId(userInfo.getChannelId())
                .setChannelUserId(userInfo.getChannelUserId())
                .setCreateTime(userInfo.getCreateTime())
                .setHeadImage(userInfo.getHeadImage())
                .setMobile(replacedMobile)
                .setRole(userInfo.getRole())
                .setMobileAreaCode(userInfo.getMobileAreaCode())
                .setNickName(userInfo.getNickName())
                .setSubordinateCount(userInfo.getSubordinateCount());
    }

    /**
     * Unlike the other methods, a failure passes the remote code and message through instead of
     * answering 503.
     */
    @Override
    public JsonResult<MyUserCountVO> queryMyUserListCount(String userId) {
        UserRelationSmartStore.MyUserCountQueryRequest request = UserRelationSmartStore.MyUserCountQueryRequest.newBuilder()
                .setChannelId(4L)
                .setChannelUserId(userId)
                .build();
        UserRelationSmartStore.MyUserCountQueryResponse response = platformUserRelationFeignClient.queryMyUserCount(request);
        log.info("userId:{},获取用户总数,request:{},response:{}", userId, request, response);
        if (response.getCode() != 0) {
            return JsonResult.build(response.getCode(), response.getMsg());
        }
        UserRelationSmartStore.UserCountVO userCountVO = response.getData();
        MyUserCountVO myUserCountVO = new MyUserCountVO()
                .setRecommendCount(userCountVO.getRecommendCount())
                .setSubordinateCount(userCountVO.getSubordinateCount())
                .setTotalCount(userCountVO.getTotalCount());
        return JsonResult.ok(myUserCountVO);
    }

    /**
     * Requests a captcha image sized by the DTO's height and width, with 30 noise lines and 4
     * characters. Only the base64 image is returned; the answer is never sent to the client and is
     * checked later through checkVerificationCode.
     */
    @Override
    public JsonResult<VerificationCodeInfoVO> getVerificationCodeInfo(VerificationCodeInfoDTO dto) {
        final VerificationCode.GetVerificationCodeRequest.Builder builder = VerificationCode.GetVerificationCodeRequest.newBuilder();
        final VerificationCode.GetVerificationCodeRequest request = builder.setHeight(dto.getHigh())
                .setWidth(dto.getWidth())
                .setChannelId(4L)
                .setLineCount(30)
                .setCodeCount(4)
                .build();
        final VerificationCode.GetVerificationCodeResponse response = platformUserFeign.getVerificationCode(request);
        log.info("获取图片验证码 request:{},response:{}", request, response);
        if (response.getCode() != 0) {
            return JsonResult.build(503, "图片验证码获取失败 " + response.getMsg());
        }
        final VerificationCode.VerificationCodeInfo data = response.getData();
        final VerificationCodeInfoVO verificationCodeInfoVO = new VerificationCodeInfoVO().setImageBase64Str(data.getImageBase64Str());
        return JsonResult.ok(verificationCodeInfoVO);
    }

    /**
     * Resolves an invite code to a user profile in the same two steps as validInviteCode: a value
     * shaped like an 11-digit mobile is first looked up under area code 86, and on a non-zero code
     * the method falls through to the invite-code query instead of failing.
     */
    @Override
    public JsonResult<UserBaseInfoVO> getUserByInviteCode(GetUserByInviteCodeDTO dto) {
        String inviteCode = dto.getInviteCode();
        if (StringUtils.isNumeric(inviteCode) && inviteCode.startsWith("1") && inviteCode.length() == 11) {
            String mobileArea = "86";
            UserBaseServiceProto.UserInfoByMobileRequest.Builder getMobileBuilder = UserBaseServiceProto.UserInfoByMobileRequest.newBuilder();
            getMobileBuilder
                    .setChannelId(4L)
                    .setMobile(inviteCode)
                    .setMobileAreaCode(mobileArea)
                    .build();
            final UserBaseServiceProto.UserInfoByMobileRequest userInfoByMobileRequest = getMobileBuilder.build();
            final UserBaseServiceProto.UserInfoByMobileResponse resultSet = platformUserBaseFeignClient.getUserInfoByMobile(userInfoByMobileRequest);
            if (resultSet.getCode() == 0) {
                final UserBaseServiceProto.UserBaseInfoV2 response = resultSet.getData();
                // Real name keeps only its first character, so "Ann" becomes "A**". The ID card
                // keeps its first six and last four of 18 characters: "123456789012345678" becomes
                // "123456********5678".
                UserBaseInfoVO userBaseInfoVO = new UserBaseInfoVO()
                        .setUserRole(response.getUserRole())
                        .setMobile(mask(response.getMobile(), 3, 7))
                        .setNickName(response.getNickName())
                        .setRealName(mask(response.getRealName(), 1, response.getRealName().length()))
                        .setHeadImageUrl(response.getHeadImageUrl())
                        .setSex(response.getSex())
                        .setBirthday(response.getBirthday())
                        .setIdentityCard(mask(response.getIdentityCard(), 6, 14))
                        .setSource(response.getSource())
                        .setChannelUserId(response.getChannelUserId())
                        .setInviteCode(response.getInviteCode())
                        .setRegisterRecommendUserId(response.getRegisterRecommendUserId())
                        .setCreateTime(response.getCreateTime())
                        .setUpdateTime(response.getUpdateTime());
                return JsonResult.ok(userBaseInfoVO);
            }
        }
        final UserBaseServiceProto.UserInviteCodeQueryRequest.Builder builder = UserBaseServiceProto.UserInviteCodeQueryRequest.newBuilder();
        final UserBaseServiceProto.UserInviteCodeQueryRequest request = builder
                .setChannelId(4L)
                .setInviteCode(inviteCode)
                .build();

        final ResultResponse.ResultSet response = platformUserBaseFeignClient.getUserByInviteCode(request);
        log.info("通过邀请码获取用户数据,request:{},response:{}", request, response);
        // A non-zero code from the invite-code query is reported as a nonexistent invite code.
        if (response.getCode().getNumber() != 0) {
            return JsonResult.build(503, "邀请码不存在");
        }
        UserBaseServiceProto.UserInfoInviteCodeResponse userInfoInviteCodeResponse;
        try {
            // An Any holding another message type is reported as a data error.
            userInfoInviteCodeResponse = response.getData().unpack(UserBaseServiceProto.UserInfoInviteCodeResponse.class);
            log.info("通过邀请码获取用户数据：request:{},UserInfoInviteCodeResponse:{}", request, userInfoInviteCodeResponse.toString());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return JsonResult.build(503, "数据异常");
        }
        final UserBaseServiceProto.UserBaseInfo userBaseInfo = userInfoInviteCodeResponse.getUserBaseInfo();
        if (userBaseInfo == null) {
            return JsonResult.build(503, "用户未注册");
        }
        // Mobile masking here is done inline and matches mask(value, 3, 7) for mobiles of at least
        // seven characters.
        String replacedMobile = userBaseInfo.getMobile();
        if (StringUtils.isNotEmpty(userBaseInfo.getMobile())) {
            StringBuilder mobileBuilder = new StringBuilder(userBaseInfo.getMobile());
            StringBuilder replacedMobileBuilder = mobileBuilder.replace(3, 7, "****");
            replacedMobile = replacedMobileBuilder.toString();
        }
        // In this branch the role comes from getUserType rather than getUserRole, and the invite
        // code comes from the outer response rather than from the user record.
        UserBaseInfoVO userBaseInfoVO = new UserBaseInfoVO()
                .setUserRole(userBaseInfo.getUserType())
                .setMobile(replacedMobile)
                .setNickName(userBaseInfo.getNickName())
                .setRealName(mask(userBaseInfo.getRealName(), 1, userBaseInfo.getRealName().length()))
                .setHeadImageUrl(userBaseInfo.getHeadImageUrl())
                .setSex(userBaseInfo.getSex())
                .setBirthday(userBaseInfo.getBirthday())
                .setIdentityCard(mask(userBaseInfo.getIdentityCard(), 6, 14))
                .setSource(userBaseInfo.getSource())
                .setChannelUserId(userBaseInfo.getChannelUserId())
                .setInviteCode(userInfoInviteCodeResponse.getInviteCode())
                .setRegisterRecommendUserId(userBaseInfo.getRegisterRecommendUserId())
                .setCreateTime(userBaseInfo.getCreateTime())
                .setUpdateTime(userBaseInfo.getUpdateTime());
        return JsonResult.ok(userBaseInfoVO);

    }

    @Override
    public JsonResult<Boolean> updateUserHead(String userId, UpdateUserHeadDTO dto) {
        // Returns ok in every case; the Boolean data is true only when the remote code is 0, so
        // callers must read the data to learn whether the update happened.
        UserBaseServiceProto.UserHeadImgUpdateRequest.Builder builder = UserBaseServiceProto.UserHeadImgUpdateRequest.newBuilder();
        builder.setChannelId(4L);
        builder.setChannelUserId(userId);
        builder.setHeadImageUrl(dto.getHeadImageUrl());
        UserBaseServiceProto.UserHeadImgUpdateRequest request = builder.build();
        ResultResponse.ResultSet response = platformUserBaseFeignClient.updateHead(request);
        log.info("userId:{},修改用户头像 request:{},response:{}", userId, request, response);
        boolean success = (response.getCode().getNumber() == 0);
        return JsonResult.ok(success);
    }

    @Override
    public JsonResult<Boolean> updateUserNickName(String userId, UpdateUserNickNameDTO dto) {
        // Like updateUserHead, always answers ok and reports success only through the Boolean
        // data.
        UserBaseServiceProto.UserNickNameUpdateRequest.Builder builder = UserBaseServiceProto.UserNickNameUpdateRequest.newBuilder();
        builder.setChannelId(4L)
                .setChannelUserId(userId)
                .setNickName(dto.getNickName());
        UserBaseServiceProto.UserNickNameUpdateRequest request = builder.build();
        ResultResponse.ResultSet response = platformUserBaseFeignClient.updateNickName(request);
        log.info("userId:{} 修改用户 request:{},response:{} ", userId, request, response);
        boolean success = (response.getCode().getNumber() == 0);
        return JsonResult.ok(success);
    }


    /**
     * 短信验证码验证
     *
     * @param interfaceType 1 注册，2 登录
     */
    private boolean validCode(String mobile, int code, int interfaceType) {
        // Type code "ddll_zhxd" must match the one getSmsCode sends when generating the code. The
        // result is the remote isSuccess flag as it stands, with no check of any result code.
        UserMsgServiceProto.UserMsgCheckServiceRequest request = UserMsgServiceProto.UserMsgCheckServiceRequest.newBuilder()
                .setChannelId(4L)
                .setInterfaceType(interfaceType)
                .setTypeCode("ddll_zhxd")
                .setMobile(mobile)
                .setSmsCode(code)
                .build();
        UserMsgServiceProto.UserMsgCheckServiceResponse response = platformUserFeign.msgCheck(request);
        log.info("短信验证,request:{},response:{}", request, response);
        return response.getIsSuccess();
    }

    /**
     * 脱敏: 第 start 到 end 个字符换成 *
     */
    private static String mask(String value, int start, int end) {
        // StringUtils.length gives 0 for null, so null and values no longer than start come back
        // unchanged.
        if (StringUtils.length(value) <= start) {
            return value;
        }
        // Replaces zero-based indexes start up to end minus 1. The star count is clamped to the
        // string length, and overlay clamps end the same way: mask("abcdefghij", 6, 14) gives four
        // stars and "abcdef****".
        return StringUtils.overlay(value, StringUtils.repeat("*", Math.min(end, value.length()) - start), start, end);
    }

    /**
     * queryUserId 是否为 userId 的直推或间推用户
     */
    private boolean isMyUser(String userId, String queryUserId) {
        // Makes at most two base-info lookups: the queried user's recommender, then that
        // recommender's recommender. The emptiness check skips the second lookup when the first
        // gives null or empty, and equals with null is simply false.
        String recommendUserId = getRecommendUserId(queryUserId);
        return userId.equals(recommendUserId) || (StringUtils.isNotEmpty(recommendUserId) && userId.equals(getRecommendUserId(recommendUserId)));
    }

    /**
     * 用户的推荐人Id, 用户无效时为null
     */
    private String getRecommendUserId(String userId) {
        // Null when the lookup fails; otherwise the recommender id, which may be empty for a user
        // with no recommender.
        UserBaseServiceProto.UserBaseInfo userBaseInfo = getUserBaseInfo(userId);
        return userBaseInfo == null ? null : userBaseInfo.getRegisterRecommendUserId();
    }

    @Override
    public UserBaseServiceProto.UserBaseInfo getUserBaseInfo(String userId) {
        UserBaseServiceProto.UserInfoRequest request = UserBaseServiceProto.UserInfoRequest.newBuilder()
                .setChannelId(4L).setChannelUserId(userId).build();
        ResultResponse.ResultSet resultSet = platformUserBaseFeignClient.getUserBaseInfo(request);
        // getCodeValue reads the numeric value of the result code enum, the same number other
        // methods get through getCode().getNumber().
        if (resultSet.getCodeValue() != 0) {
            return null;
        }
        try {
            return resultSet.getData().unpack(UserBaseServiceProto.UserBaseInfo.class);
        } catch (InvalidProtocolBufferException e) {
            // Only unpack failures are logged; a non-zero result code returns null without a log
            // entry.
            log.error("userId:{},获取用户信息失败", userId, e);
            return null;
        }
    }


}
