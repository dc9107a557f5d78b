/*
 * Exposes the user account endpoints under /ddll/user as POST handlers, each passing its input
 * straight to UserService and returning the service's JsonResult unchanged. Registration, SMS
 * code, mobile login, image verification code and invite-code lookup read only a JSON body. The
 * referral list, referral count, avatar change and nickname change also need a userId request
 * header, and Spring rejects the request before the handler runs if that header is absent. Only
 * bodies marked @Validated are checked against their DTO constraints before the service call.
 */
package com.norvetro.controller;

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
import com.norvetro.entity.vo.UserLoginBaseInfoVO;
import com.norvetro.entity.vo.VerificationCodeInfoVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 用户相关接口
 */
@RestController
@RequestMapping("/ddll/user")
@Api(tags = {"云铺-用户"})
public class UserController {
    // Field-injected service that holds all the logic, so the controller adds nothing beyond
    // header binding and body binding.
    @Autowired
    private UserService userService;

    //用户注册接口
    @ApiOperation(value = "用户注册")
    @PostMapping("/register")
    public JsonResult<UserLoginBaseInfoVO> register(@Validated @RequestBody RegisterDTO dto) {
        // A RegisterDTO that breaks its constraints fails binding and never reaches this call. The
        // reply uses the same login info type as loginByMobile.
        return userService.register(dto);
    }

    //获取短信验证码
    @ApiOperation(value = "获取短信验证码", httpMethod = "POST")
    @PostMapping("/getSmsCode")
    public JsonResult<String> getSmsCode(@Validated @RequestBody MobilePhoneDTO mobilePhoneDTO, HttpServletRequest request) {
        // The servlet request is passed along with the phone DTO, so the service can read
        // request-level data as well as the number.
        return userService.getSmsCode(mobilePhoneDTO, request);
    }

    @ApiOperation(value = "手机号码登陆", httpMethod = "POST")
    @PostMapping("/loginByMobile")
    public JsonResult<UserLoginBaseInfoVO> loginByMobile(@Validated @RequestBody LoginByMobileDTO loginByMobileDTO) {
        // The service method is named login, not loginByMobile.
        return userService.login(loginByMobileDTO);
    }


    // The userId header scopes the list to that user's referrals, while the validated body
    // supplies the remaining query fields.
    @ApiOperation(value = "查询我的推荐列表", httpMethod = "POST")
    @PostMapping("/myUserListQuery")
    public JsonResult<MyUserListQueryVO> myUserListQuery(@RequestHeader(value = "userId", required = true) String userId, @Validated @RequestBody MyUserListQueryDTO myUserListQueryDTO){
        return userService.myUserListQuery(userId,myUserListQueryDTO);
    }

    @ApiOperation(value = "查询我的推荐总数", httpMethod = "POST")
    @PostMapping("/myUserCount")
    public JsonResult<MyUserCountVO> myUserCount(@RequestHeader(value = "userId", required = true) String userId){
        // No body is read here; the count depends only on the header userId.
        return userService.queryMyUserListCount(userId);
    }

    // This body has no @Validated, so the service receives it unchecked.
    @ApiOperation(value = "获取图片验证码", httpMethod = "POST")
    @PostMapping("/getVerificationCodeInfo")
    public JsonResult<VerificationCodeInfoVO> getVerificationCodeInfo(@RequestBody VerificationCodeInfoDTO dto) {
        return userService.getVerificationCodeInfo(dto);
    }

    @ApiOperation(value = "通过邀请码获取用户数据", httpMethod = "POST")
    @PostMapping("/getUserInfoByInviteCode")
    public JsonResult<UserBaseInfoVO> getUserInfoByInviteCode(@RequestBody GetUserByInviteCodeDTO dto) {
        // The invite code body is not validated here, so any empty or malformed code is left to
        // the service.
        return userService.getUserByInviteCode(dto);
    }

    // The header userId chooses whose avatar changes, and the unvalidated body carries the new
    // value. The Boolean reports the service's outcome.
    @ApiOperation(value = "修改用户头像")
    @PostMapping("/updateUserHead")
    public JsonResult<Boolean> updateUserHead(@RequestHeader(name = "userId", required = true) String userId, @RequestBody UpdateUserHeadDTO dto) {
        return userService.updateUserHead(userId, dto);
    }

    @ApiOperation(value = "修改用户昵称")
    @PostMapping("/updateNickName")
    public JsonResult<Boolean> updateNickName(@RequestHeader(name = "userId", required = true) String userId, @RequestBody UpdateUserNickNameDTO dto) {
        // Same header and body pattern as updateUserHead, applied to the nickname.
        return userService.updateUserNickName(userId, dto);
    }


}
