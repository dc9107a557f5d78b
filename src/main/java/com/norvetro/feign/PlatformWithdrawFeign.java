/*
 * Declares a Spring Cloud OpenFeign client for bank, withdraw-account, balance, token and
 * withdraw-application calls. The base URL comes from the property third.withdraw.path, and each
 * method POSTs one protobuf request message to a fixed path and decodes the protobuf reply. The
 * headers ask for protobuf in both directions. No fallback is declared, so a timeout or error
 * surfaces to the caller as a Feign exception rather than a default response.
 */
package com.norvetro.feign;

import com.hs.withdraw.proto.BalanceProto;
import com.hs.withdraw.proto.BankProto;
import com.hs.withdraw.proto.WithdrawAccountProto;
import com.hs.withdraw.proto.WithdrawApplyProto;
import com.hs.withdraw.proto.WithdrawTokenProto;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * The contextId gives this client its own bean and configuration, so it can share the service name
 * platform-service with other clients.
 */
@Component
@FeignClient(name = "platform-service", contextId = "platform-withdraw", url = "${third.withdraw.path}")
@Headers({"Content-Type: application/x-protobuf", "Accept: application/x-protobuf"})
public interface PlatformWithdrawFeign {


    /**
     * 银行列表查询
     */
    @PostMapping(value = "/bank/list")
    BankProto.QueryBankListResp bankList(BankProto.QueryBankListReq req);


    /**
     * 用户-提现账户信息查询接口
     */
    @PostMapping(value = "/withdraw/account-query")
    WithdrawAccountProto.WithdrawAccountQueryResp getAccount(WithdrawAccountProto.WithdrawAccountQueryReq req);

    /**
     * 用户-提现账户设置/修改接口
     */
    @PostMapping(value = "/withdraw/account-set")
    WithdrawAccountProto.WithdrawAccountSetResp setAccount(WithdrawAccountProto.WithdrawAccountSetReq req);

    /**
     * 用户-账户余额查询
     */
    @PostMapping(value = "/balance/query")
    BalanceProto.BalanceQueryResp getBalance(BalanceProto.BalanceQueryReq req);


    // Fetches a withdraw token through its own request and response pair.
    @PostMapping(value = "/withdraw/get-token")
    WithdrawTokenProto.WithdrawTokenGetResp getToken(WithdrawTokenProto.WithdrawTokenGetReq req);

    // Returns the same response type as adminApplyQuery, so one mapping can serve both user and
    // admin listings.
    @PostMapping(value = "/withdraw/apply-query")
    WithdrawApplyProto.WithdrawApplyQueryResp getWithdrawList(WithdrawApplyProto.WithdrawApplyQueryReq req);

    @PostMapping(value = "/withdraw/apply")
    WithdrawApplyProto.WithdrawApplyResp withdrawApply(WithdrawApplyProto.WithdrawApplyReq req);

    // Takes the admin query request type but reuses the user listing's response type.
    @PostMapping(value = "/withdraw/admin-apply-query")
    WithdrawApplyProto.WithdrawApplyQueryResp adminApplyQuery(WithdrawApplyProto.WithdrawApplyAdminQueryReq req);
}
