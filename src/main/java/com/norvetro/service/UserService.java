package com.norvetro.service;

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
import com.hs.user.base.proto.UserBaseServiceProto;

import javax.servlet.http.HttpServletRequest;

/**
 * register, getSmsCode, login, getVerificationCodeInfo and getUserByInviteCode take no token. The
 * others take the caller's token first. getSmsCode also takes the HttpServletRequest,
 * which ties this interface to the servlet API.
 */
public interface UserService {
    /**
     * 用户注册;
     * @param registerDTO
     * @return
     */
    JsonResult<UserLoginBaseInfoVO> register(RegisterDTO registerDTO);

    /**
     * @param mobilePhoneDTO
     * @return
     */
    JsonResult<String> getSmsCode(MobilePhoneDTO mobilePhoneDTO, HttpServletRequest request);

    /**
     * Mobile login returns the same UserLoginBaseInfoVO type as register.
     */
    JsonResult<UserLoginBaseInfoVO> login(LoginByMobileDTO loginByMobileDTO);

    /**
     * 我的用户查询列表;
     * @param token
     * @param myUserListQueryDTO
     * @return
     */
    JsonResult<MyUserListQueryVO> myUserListQuery(String token, MyUserListQueryDTO myUserListQueryDTO);

    /**
     * 我的用户数量统计;
     * @param token
     * @return
     */
    JsonResult<MyUserCountVO> queryMyUserListCount(String token);

    /**
     * 图片验证码查询;
     * @param verificationCodeInfoDTO
     * @return
     */
    JsonResult<VerificationCodeInfoVO> getVerificationCodeInfo(VerificationCodeInfoDTO verificationCodeInfoDTO);

    /**
     * 邀请码用户查询;
     * @param getUserByInviteCodeDTO
     * @return
     */
    JsonResult<UserBaseInfoVO> getUserByInviteCode(GetUserByInviteCodeDTO getUserByInviteCodeDTO);

    /**
     * 修改头像信息;
     * @param token
     * @param updateUserHeadDTO
     * @return
     */
    JsonResult<Boolean> updateUserHead(String token, UpdateUserHeadDTO updateUserHeadDTO);

    /**
     * 修改昵称信息;
     * @param token
     * @param updateUserNickNameDTO
     * @return
     */
    JsonResult<Boolean> updateUserNickName(String token, UpdateUserNickNameDTO updateUserNickNameDTO);

    /**
     * 用户基本信息, 用户无效时为null
     */
    UserBaseServiceProto.UserBaseInfo getUserBaseInfo(String token);

}
