/*
 * Serves a user's commission summary, withdrawal account, bank list, SMS codes, withdrawal
 * applications and the backstage withdrawal list by calling two platform clients and mapping their
 * protobuf replies into views. Every remote failure becomes a 503 JsonResult that carries the
 * platform message after a fixed prefix. The commission client signals success with 200 from
 * CodeEnums, while the withdrawal client uses 0. Setting an account and applying for a withdrawal
 * both first check an SMS code sent to the phone stored for the user, and sendCode, checkCode and
 * getUserMobile share that lookup.
 */
package com.norvetro.service.impl;

import com.norvetro.entity.Pager;
import com.norvetro.entity.dto.QueryByPageListDTO;
import com.norvetro.entity.dto.QueryWithdrawListDTO;
import com.norvetro.entity.dto.WithDrawAccountDTO;
import com.norvetro.entity.dto.WithDrawApplyDTO;
import com.norvetro.entity.vo.BankVO;
import com.norvetro.entity.vo.CommissionInfoVO;
import com.norvetro.entity.vo.ManagerWithdrawListVO;
import com.norvetro.entity.vo.WithDrawAccountVO;
import com.norvetro.entity.vo.WithdrawListVO;
import com.norvetro.entity.vo.WithdrawVO;
import com.norvetro.feign.PlatformCommissionServiceFeignClient;
import com.norvetro.feign.PlatformWithdrawFeign;
import com.norvetro.result.CodeEnums;
import com.norvetro.result.JsonResult;
import com.norvetro.service.CommissionService;
import com.norvetro.service.MessageService;
import com.norvetro.service.UserService;
import com.norvetro.util.Commons;
import com.hs.commission.proto.StoreMyCommissionProto;
import com.hs.user.base.proto.UserBaseServiceProto;
import com.hs.withdraw.proto.BalanceProto;
import com.hs.withdraw.proto.BankProto;
import com.hs.withdraw.proto.WithdrawAccountProto;
import com.hs.withdraw.proto.WithdrawApplyProto;
import com.hs.withdraw.proto.WithdrawTokenProto;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 佣金与提现: 收益数据来自佣金服务, 账户、余额、提现申请来自提现服务, 绑卡与提现先校验短信验证码
 */
@Service
public class CommissionServiceImpl implements CommissionService {

    private static final Logger log = LoggerFactory.getLogger(CommissionServiceImpl.class);

    /**
     * 短信验证码类型: 绑卡
     */
    private static final int BIND_CARD_CODE_TYPE = 9;

    /**
     * 短信验证码类型: 提现
     */
    private static final int WITHDRAW_CODE_TYPE = 10;

    /**
     * Passed unchanged to messageService.send for both code types.
     */
    private static final String SMS_TEMPLATE_ID = "3527252";

    /**
     * Withdrawal platform client, used for the balance, account, list, bank, token and apply
     * calls.
     */
    @Autowired
    private PlatformWithdrawFeign platformWithdrawFeign;

    /**
     * Commission platform client, used only by myCommissionInfo.
     */
    @Autowired
    private PlatformCommissionServiceFeignClient platformCommissionServiceFeignClient;

    /**
     * Used only to find the user's stored phone for sending and checking SMS codes.
     */
    @Autowired
    private UserService userService;

    /**
     * Sends and checks SMS codes; send returns error text, which is empty or null on success.
     */
    @Autowired
    private MessageService messageService;

    /**
     * Builds the earnings summary from two remote calls in sequence: the commission figures first,
     * then the account balance. If the first call fails, the balance is never requested. The reply
     * copies today's, this month's, last month's and total direct-user, indirect-user and
     * commission values field by field, and adds the balance as accountAmount.
     */
    @Override
    public JsonResult<CommissionInfoVO> myCommissionInfo(String userId) {
        StoreMyCommissionProto.StoreMyCommissionRequest request = StoreMyCommissionProto.StoreMyCommissionRequest.newBuilder()
                .setUserId(userId).build();
        StoreMyCommissionProto.StoreMyCommissionResponse response = platformCommissionServiceFeignClient.storeMyCommission(request);
        log.info("userId:{},我的收益 request:{},response:{}", userId, request, response);
        // Commission replies use 200 for success, not 0 as the withdrawal client does, so a status
        // of 0 here counts as failure.
        if (response.getStatus() != CodeEnums.SUCCESS.getCode()) {
            return JsonResult.build(503, "获取收益数据失败 " + response.getMsg());
        }
        BalanceProto.BalanceQueryResp balance = platformWithdrawFeign.getBalance(BalanceProto.BalanceQueryReq.newBuilder().setUserId(userId).build());
        // The withdrawal client reports success as code 0, and any other code stops the method
        // with its message.
        if (balance.getCode() != 0) {
            return JsonResult.build(503, "获取账户余额失败 " + balance.getMsg());
        }
        CommissionInfoVO commissionInfoVO = new CommissionInfoVO()
                .setTodayDirectUser(response.getTodayDirectUser())
                .setTodayIndirectUser(response.getTodayIndirectUser())
                .setTodayCommission(response.getTodayCommission())
                .setThisMonthDirectUser(response.getThisMonthDirectUser())
                .setThisMonthIndirectUser(response.getThisMonthIndirectUser())
                .setThisMonthCommission(response.getThisMonthCommission())
                .setLastMonthDirectUser(response.getLastMonthDirectUser())
                .setLastMonthIndirectUser(response.getLastMonthIndirectUser())
                .setLastMonthCommission(response.getLastMonthCommission())
                .setTotalDirectUser(response.getTotalDirectUser())
                .setTotalIndirectUser(response.getTotalIndirectUser())
                .setTotalCommission(response.getTotalCommission())
                .setAccountAmount(balance.getBalance());
        return JsonResult.ok(commissionInfoVO);
    }

    /**
     * Saves the user's withdrawal account after two checks in order: all six required text fields
     * present, then a valid bind-card SMS code. Only then is the platform called, with optType
     * passed through unchanged.
     */
    @Override
    public JsonResult<Boolean> setWithdrawAccount(String userId, WithDrawAccountDTO dto) {
        // accountId is not among the required fields, and validCode is a number checked separately
        // by checkCode.
        if (StringUtils.isAnyBlank(dto.getOptType(), dto.getName(), dto.getAccountNo(), dto.getIdCardNo(), dto.getBankCode(), dto.getBankName())) {
            return JsonResult.build(503, "提现账户信息不完整.");
        }
        if (!checkCode(userId, dto.getValidCode(), BIND_CARD_CODE_TYPE)) {
            return JsonResult.build(503, "验证码有误");
        }
        // defaultString turns a missing accountId into an empty string, because protobuf builder
        // setters reject null; the other values passed the blank check above, so none is null.
        WithdrawAccountProto.WithdrawAccount account = WithdrawAccountProto.WithdrawAccount.newBuilder()
                .setAccountId(StringUtils.defaultString(dto.getAccountId()))
                .setName(dto.getName())
                .setAccountNo(dto.getAccountNo())
                .setIdCardNo(dto.getIdCardNo())
                .setBankCode(dto.getBankCode())
                .setBankName(dto.getBankName())
                .build();
        WithdrawAccountProto.WithdrawAccountSetReq request = WithdrawAccountProto.WithdrawAccountSetReq.newBuilder()
                .setUserId(userId).setOptType(dto.getOptType()).setAccount(account).build();
        WithdrawAccountProto.WithdrawAccountSetResp response = platformWithdrawFeign.setAccount(request);
        log.info("userId:{},设置提现账户 request:{},response:{}", userId, request, response);
        // A nonzero code returns the platform message behind a fixed prefix, and the change is not
        // reported as done.
        if (response.getCode() != 0) {
            return JsonResult.build(503, "设置提现账户失败 " + response.getMsg());
        }
        return JsonResult.ok(true);
    }

    /**
     * Reads the user's bound account; a successful reply with no account gives ok with null data,
     * so callers treat null as not yet bound.
     */
    @Override
    public JsonResult<WithDrawAccountVO> getWithdrawAccount(String userId) {
        WithdrawAccountProto.WithdrawAccountQueryResp response = platformWithdrawFeign.getAccount(
                WithdrawAccountProto.WithdrawAccountQueryReq.newBuilder().setUserId(userId).build());
        if (response.getCode() != 0) {
            return JsonResult.build(503, "获取提现账户失败 " + response.getMsg());
        }
        // hasAccount tells an unset message field from a set one; getAccount alone would return a
        // default instance with empty strings.
        if (!response.hasAccount()) {
            return JsonResult.ok();
        }
        WithdrawAccountProto.WithdrawAccount account = response.getAccount();
        WithDrawAccountVO withDrawAccountVO = new WithDrawAccountVO()
                .setAccountId(account.getAccountId())
                .setName(account.getName())
                .setAccountNo(account.getAccountNo())
                .setIdCardNo(account.getIdCardNo())
                .setBankCode(account.getBankCode())
                .setBankName(account.getBankName());
        return JsonResult.ok(withDrawAccountVO);
    }

    /**
     * Pages through the user's own withdrawals; the page number and size from the request go to
     * the platform and are echoed back, and the reply sets only the list, page number and page
     * size.
     */
    @Override
    public JsonResult<WithdrawListVO> withdrawListQuery(String userId, QueryByPageListDTO dto) {
        WithdrawApplyProto.WithdrawApplyQueryReq request = WithdrawApplyProto.WithdrawApplyQueryReq.newBuilder()
                .setUserId(userId).setPageNo(dto.getPageNo()).setPageSize(dto.getPageSize()).build();
        WithdrawApplyProto.WithdrawApplyQueryResp response = platformWithdrawFeign.getWithdrawList(request);
        if (response.getCode() != 0) {
            return JsonResult.build(503, "查询提现列表失败 " + response.getMsg());
        }
        // Each platform apply record maps in order to one WithdrawVO; an empty apply list gives an
        // empty list, not null.
        List<WithdrawVO> withdrawVOList = response.getApplyList().stream()
                .map(apply -> new WithdrawVO().setApplyNo(apply.getApplyNo())
                        .setAmount(apply.getAmount())
                        .setStatus(apply.getStatus())
                        .setCreateTime(apply.getCreateTime())
                        .setBankName(apply.getBankName())
                        .setAccountNo(apply.getAccountNo()))
                .collect(Collectors.toList());
        WithdrawListVO withdrawListVO = new WithdrawListVO().setWithdrawVOList(withdrawVOList)
                .setPageNo(dto.getPageNo()).setPageSize(dto.getPageSize());
        return JsonResult.ok(withdrawListVO);
    }

    @Override
    public JsonResult<List<BankVO>> getBankList() {
        // The bank list needs no user, so the request is an empty message.
        BankProto.QueryBankListResp response = platformWithdrawFeign.bankList(BankProto.QueryBankListReq.newBuilder().build());
        if (response.getCode() != 0) {
            return JsonResult.build(503, "获取银行列表失败 " + response.getMsg());
        }
        List<BankVO> bankVOList = response.getBankList().stream()
                .map(bank -> new BankVO().setBankCode(bank.getBankCode()).setBankName(bank.getBankName()))
                .collect(Collectors.toList());
        return JsonResult.ok(bankVOList);
    }

    /**
     * The two send methods differ only in the code type, 9 for binding a card and 10 for
     * withdrawing; checkCode later passes the same type, so each flow checks its code under its
     * own type.
     */
    @Override
    public JsonResult<String> sendMobileCodeByBingCard(String userId, String ipAddr) {
        return sendCode(userId, ipAddr, BIND_CARD_CODE_TYPE);
    }

    @Override
    public JsonResult<String> sendMobileCodeByCashWithdrawal(String userId, String ipAddr) {
        return sendCode(userId, ipAddr, WITHDRAW_CODE_TYPE);
    }

    /**
     * Applies for a withdrawal in four steps: validate the amount, check the withdrawal SMS code,
     * fetch a token from the platform, then submit the amount with that token. The reply carries
     * the new apply number.
     */
    @Override
    public JsonResult<String> withdrawApply(String userId, WithDrawApplyDTO dto) {
        // isParsable rejects null, empty and non-numeric text before new BigDecimal runs, and
        // signum then rejects zero and negatives. For example, "12.50" passes, "0" and "-3" fail
        // on signum, and "abc" fails on the first test.
        if (!NumberUtils.isParsable(dto.getAmount()) || new BigDecimal(dto.getAmount()).signum() <= 0) {
            return JsonResult.build(503, "提现金额无效.");
        }
        // The code is checked after the amount, so a malformed amount is refused without a user
        // lookup or SMS check.
        if (!checkCode(userId, dto.getValidCode(), WITHDRAW_CODE_TYPE)) {
            return JsonResult.build(503, "验证码有误");
        }
        // A token is fetched for each application and sent with it; a failure here stops before
        // any apply call.
        WithdrawTokenProto.WithdrawTokenGetResp token = platformWithdrawFeign.getToken(
                WithdrawTokenProto.WithdrawTokenGetReq.newBuilder().setUserId(userId).build());
        if (token.getCode() != 0) {
            return JsonResult.build(503, "提现申请失败 " + token.getMsg());
        }
        // The amount goes on as the original string, not the parsed BigDecimal, so the platform
        // receives the text exactly as the user sent it.
        WithdrawApplyProto.WithdrawApplyReq request = WithdrawApplyProto.WithdrawApplyReq.newBuilder()
                .setUserId(userId).setToken(token.getToken()).setAmount(dto.getAmount()).build();
        WithdrawApplyProto.WithdrawApplyResp response = platformWithdrawFeign.withdrawApply(request);
        log.info("userId:{},提现申请 request:{},response:{}", userId, request, response);
        if (response.getCode() != 0) {
            return JsonResult.build(503, "提现申请失败 " + response.getMsg());
        }
        // On success the platform's apply number is returned as the data.
        return JsonResult.ok(response.getApplyNo());
    }

    /**
     * Lists withdrawals for the backstage. Only a caller whose id equals the fixed id handed out
     * by the backstage login gets data; any other id gets 503 before the platform is called.
     */
    @Override
    public JsonResult<Pager<ManagerWithdrawListVO>> queryWithdrawList(String userId, QueryWithdrawListDTO dto) {
        // The constant is on the left, so a null userId compares false and is refused instead of
        // throwing.
        if (!Commons.BACKSTAGE_USER_ID.equals(userId)) {
            return JsonResult.build(503, "用户未登录.");
        }
        WithdrawApplyProto.WithdrawApplyAdminQueryReq request = WithdrawApplyProto.WithdrawApplyAdminQueryReq.newBuilder()
                .setPageNo(dto.getPageNum()).setPageSize(dto.getPageSize()).build();
        WithdrawApplyProto.WithdrawApplyQueryResp response = platformWithdrawFeign.adminApplyQuery(request);
        if (response.getCode() != 0) {
            return JsonResult.build(503, "查询提现列表失败 " + response.getMsg());
        }
        List<ManagerWithdrawListVO> content = response.getApplyList().stream()
                .map(apply -> new ManagerWithdrawListVO().setApplyNo(apply.getApplyNo())
                        .setUserId(apply.getUserId())
                        .setName(apply.getName())
                        .setAccountNo(apply.getAccountNo())
                        .setBankName(apply.getBankName())
                        .setAmount(apply.getAmount())
                        .setStatus(apply.getStatus())
                        .setCreateTime(apply.getCreateTime()))
                .collect(Collectors.toList());
        // Page number and size are echoed from the request, defaulting to 1 and 10 when omitted;
        // total comes from the platform, and content holds only this page's mapped rows.
        Pager<ManagerWithdrawListVO> pager = new Pager<>();
        pager.setCurrentPage(dto.getPageNum());
        pager.setPageSize(dto.getPageSize());
        pager.setContent(content);
        pager.setTotal(response.getTotal());
        return JsonResult.ok(pager);
    }

    /**
     * 向用户本人手机号发送短信验证码, 发送失败时返回平台错误信息
     */
    private JsonResult<String> sendCode(String userId, String ipAddr, int type) {
        // The phone comes from the stored user profile, not from the request, so codes only go to
        // the stored number.
        String mobile = getUserMobile(userId);
        // A null phone means the profile was missing or had no phone; the user id is appended to
        // the message.
        if (mobile == null) {
            return JsonResult.build(503, "用户无效." + userId);
        }
        String error = messageService.send(ipAddr, SMS_TEMPLATE_ID, mobile, type);
        // A null or empty error text means the send succeeded; any other text is passed back as
        // the 503 message.
        if (StringUtils.isEmpty(error)) {
            return JsonResult.ok();
        }
        return JsonResult.build(503, error);
    }

    /**
     * 校验发送到用户本人手机号的短信验证码
     */
    private boolean checkCode(String userId, Integer validCode, int type) {
        // The phone lookup runs before the null test on validCode, so the user service is called
        // even when no code was given.
        String mobile = getUserMobile(userId);
        // Short-circuit order means messageService.validCode is never called with a null code or
        // phone; either one missing returns false, which callers report as a wrong code.
        return validCode != null && mobile != null && messageService.validCode(mobile, validCode, type);
    }

    /**
     * 用户本人手机号, 用户无效时为null
     */
    private String getUserMobile(String userId) {
        // A missing profile and an empty phone both map to null, so each caller needs only one
        // null check.
        UserBaseServiceProto.UserBaseInfo userBaseInfo = userService.getUserBaseInfo(userId);
        return userBaseInfo == null || StringUtils.isEmpty(userBaseInfo.getMobile()) ? null : userBaseInfo.getMobile();
    }
}
