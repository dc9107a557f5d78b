/*
 * Drives the commission endpoints over HTTP with the commission, withdraw, user and SMS clients
 * stubbed, then checks both the JSON answer and the request each client received. The card-binding
 * and withdrawal tests follow the real order of use: a code is first sent to the user's mobile,
 * then the save or withdraw call carries it back. Each test compares the interface type in the
 * msgCheck request with the type that sentCodeTypes recorded for the send. Refusal tests verify
 * which downstream calls never happened, which fixes the order of checks inside the endpoint: the
 * amount and the user's mobile come before msgCheck, and msgCheck comes before getToken and
 * withdrawApply.
 */
package com.norvetro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.hs.commission.proto.StoreMyCommissionProto.*;
import com.hs.user.base.proto.UserBaseServiceProto.UserInfoRequest;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgCheckServiceRequest;
import com.hs.user.flow.proto.UserMsgServiceProto.UserMsgServiceRequest;
import com.hs.withdraw.proto.BalanceProto.BalanceQueryResp;
import com.hs.withdraw.proto.BankProto.*;
import com.hs.withdraw.proto.WithdrawAccountProto.*;
import com.hs.withdraw.proto.WithdrawApplyProto.*;
import com.hs.withdraw.proto.WithdrawTokenProto.WithdrawTokenGetResp;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** The /ddll/Commission endpoints and the SMS code checks of binding a card and withdrawing. */
class CommissionApiTest extends ApiTestBase {
    private static final String URL = "/ddll/Commission/";
    /**
     * Key and value pairs for the card form, without validCode, so posting it unchanged is the
     * missing-code case in setWithdrawAccount_refusesAWrongOrMissingCode.
     */
    private static final Object[] ACCOUNT = {"optType", "1", "name", "Li", "accountNo", "6222", "idCardNo", "110101",
            "bankCode", "ICBC", "bankName", "工商银行"};

    /**
     * Builds the card form from ACCOUNT and adds validCode as a number, which the msgCheck request
     * must carry unchanged: 1234 in, getSmsCode() 1234 out.
     */
    private static Map<String, Object> account(int validCode) {
        Map<String, Object> body = map(ACCOUNT);
        body.put("validCode", validCode);
        return body;
    }

    /** The SMS interface types sent to msgGenerate, in call order. */
    private List<Integer> sentCodeTypes() {
        // Reads every msgGenerate call recorded on userFeign, in call order, and maps each first
        // argument to its interface type. When one test sends both codes, index 0 is the card type
        // and index 1 the withdrawal type.
        return mockingDetails(userFeign).getInvocations().stream().filter(i -> i.getMethod().getName().equals("msgGenerate"))
                .map(i -> ((UserMsgServiceRequest) i.getArgument(0)).getInterfaceType()).collect(Collectors.toList());
    }

    /**
     * Stubs the token and apply calls so a withdrawal can complete; the token "tk" must reappear
     * in the apply request, and "A1" becomes the response data.
     */
    private void withdrawals() {
        when(withdraw.getToken(any())).thenReturn(WithdrawTokenGetResp.newBuilder().setToken("tk").build());
        when(withdraw.withdrawApply(any())).thenReturn(WithdrawApplyResp.newBuilder().setApplyNo("A1").build());
    }

    @Test
    void myCommissionInfo_givesReferralsCommissionAndBalance() throws Exception {
        // Commission figures and the balance come from two separate clients; the answer merges
        // them, with the balance appearing as accountAmount.
        when(commission.storeMyCommission(any())).thenReturn(StoreMyCommissionResponse.newBuilder().setStatus(200).setTodayDirectUser(1)
                .setThisMonthIndirectUser(2).setLastMonthCommission("3.00").setTotalDirectUser(4).setTotalCommission("9.50").build());
        when(withdraw.getBalance(any())).thenReturn(BalanceQueryResp.newBuilder().setBalance("8.80").build());
        ok(post(URL + "myCommissionInfo", U)).andExpect(jsonPath("$.data.todayDirectUser").value(1))
                .andExpect(jsonPath("$.data.thisMonthIndirectUser").value(2))
                .andExpect(jsonPath("$.data.lastMonthCommission").value("3.00"))
                .andExpect(jsonPath("$.data.totalDirectUser").value(4))
                .andExpect(jsonPath("$.data.totalCommission").value("9.50"))
                .andExpect(jsonPath("$.data.accountAmount").value("8.80"));
        // The commission request carries U as its userId.
        assertEquals(U, ((StoreMyCommissionRequest) sent(commission, "storeMyCommission")).getUserId());
    }

    @Test
    void getBankList_givesTheBanks() throws Exception {
        when(withdraw.bankList(any())).thenReturn(QueryBankListResp.newBuilder()
                .addBank(Bank.newBuilder().setBankCode("ICBC").setBankName("工商银行")).build());
        ok(post(URL + "getBankList", null)).andExpect(jsonPath("$.data[0].bankCode").value("ICBC"))
                .andExpect(jsonPath("$.data[0].bankName").value("工商银行"));
    }

    @Test
    void sendMobileCodes_goToTheUsersOwnMobile_withOneTypeForCardsAnotherForWithdrawals() throws Exception {
        givenUser();
        smsSent();
        ok(post(URL + "sendMobileCodeByBingCard", U));
        assertEquals(MOBILE, ((UserMsgServiceRequest) sent(userFeign, "msgGenerate")).getMobile());
        ok(post(URL + "sendMobileCodeByCashWithdrawal", U));
        // The withdrawal code goes to the same mobile as the card code; only the interface type
        // differs, as the last assertion checks.
        assertEquals(MOBILE, ((UserMsgServiceRequest) sent(userFeign, "msgGenerate")).getMobile());
        // The mobile comes from a user lookup keyed by channelUserId U.
        assertEquals(U, ((UserInfoRequest) sent(userBase, "getUserBaseInfo")).getChannelUserId());
        List<Integer> types = sentCodeTypes();
        assertNotEquals(types.get(0), types.get(1));
    }

    @Test
    void setWithdrawAccount_savesOnceTheCardCodeChecks() throws Exception {
        givenUser();
        smsSent();
        smsCheck(true);
        when(withdraw.setAccount(any())).thenReturn(WithdrawAccountSetResp.getDefaultInstance());
        ok(post(URL + "sendMobileCodeByBingCard", U));
        ok(send(URL + "setWithdrawAccount", U, account(1234))).andExpect(jsonPath("$.data").value(true));
        UserMsgCheckServiceRequest check = sent(userFeign, "msgCheck");
        assertEquals(MOBILE, check.getMobile());
        assertEquals(1234, check.getSmsCode());
        // The check uses the same interface type as the code sent for binding a card.
        assertEquals(sentCodeTypes().get(0), check.getInterfaceType());
        // The saved account keeps the form's optType and card fields, while the user id is U,
        // which is not a field of the form.
        WithdrawAccountSetReq r = sent(withdraw, "setAccount");
        assertEquals(U, r.getUserId());
        assertEquals("1", r.getOptType());
        assertEquals("6222", r.getAccount().getAccountNo());
        assertEquals("工商银行", r.getAccount().getBankName());
    }

    @Test
    void setWithdrawAccount_refusesAWrongOrMissingCode() throws Exception {
        givenUser();
        smsCheck(false);
        // A wrong code, and then a body without validCode, both get the same code message.
        fails(send(URL + "setWithdrawAccount", U, account(1234)), "验证码有误");
        fails(post(URL + "setWithdrawAccount", U, ACCOUNT), "验证码有误");
        // Only one msgCheck happens across both posts, so the missing code is refused before any
        // check, and setAccount is never reached.
        verify(userFeign, times(1)).msgCheck(any());
        verify(withdraw, never()).setAccount(any());
    }

    @Test
    void getWithdrawAccount_showsTheSavedAccount() throws Exception {
        when(withdraw.getAccount(any())).thenReturn(WithdrawAccountQueryResp.newBuilder().setAccount(WithdrawAccount.newBuilder()
                .setAccountId("ac1").setName("Li").setAccountNo("6222").setBankName("工商银行")).build());
        ok(post(URL + "getWithdrawAccount", U)).andExpect(jsonPath("$.data.accountId").value("ac1"))
                .andExpect(jsonPath("$.data.name").value("Li")).andExpect(jsonPath("$.data.accountNo").value("6222"))
                .andExpect(jsonPath("$.data.bankName").value("工商银行"));
        assertEquals(U, ((WithdrawAccountQueryReq) sent(withdraw, "getAccount")).getUserId());
    }

    @Test
    void withdraw_appliesOnceTheWithdrawalCodeChecks() throws Exception {
        givenUser();
        smsSent();
        smsCheck(true);
        withdrawals();
        ok(post(URL + "sendMobileCodeByCashWithdrawal", U));
        ok(post(URL + "withdraw", U, "amount", "50.00", "validCode", 4321)).andExpect(jsonPath("$.data").value("A1"));
        UserMsgCheckServiceRequest check = sent(userFeign, "msgCheck");
        assertEquals(MOBILE, check.getMobile());
        assertEquals(4321, check.getSmsCode());
        // As for cards, the check's interface type must equal the one used when the withdrawal
        // code was sent.
        assertEquals(sentCodeTypes().get(0), check.getInterfaceType());
        WithdrawApplyReq r = sent(withdraw, "withdrawApply");
        assertEquals(U, r.getUserId());
        // The apply request carries the token fetched after the code passed, and the amount as the
        // same string "50.00", not reformatted.
        assertEquals("tk", r.getToken());
        assertEquals("50.00", r.getAmount());
    }

    @Test
    void withdraw_refusesAWrongOrMissingCode() throws Exception {
        givenUser();
        smsCheck(false);
        withdrawals();
        fails(post(URL + "withdraw", U, "amount", "50.00", "validCode", 4321), "验证码有误");
        fails(post(URL + "withdraw", U, "amount", "50.00"), "验证码有误");
        // The missing code never reaches msgCheck, and getToken is untouched too, so the token is
        // only requested after a code passes.
        verify(userFeign, times(1)).msgCheck(any());
        verify(withdraw, never()).getToken(any());
        verify(withdraw, never()).withdrawApply(any());
    }

    @Test
    void withdraw_refusesAnAmountThatIsNotAPositiveNumber() throws Exception {
        givenUser();
        smsCheck(true);
        // Both "10L" (not a plain number) and "-1" (negative) are refused with the amount message.
        // msgCheck is never called although a passing check is stubbed, so the amount is validated
        // first.
        fails(post(URL + "withdraw", U, "amount", "10L", "validCode", 4321), "提现金额无效.");
        fails(post(URL + "withdraw", U, "amount", "-1", "validCode", 4321), "提现金额无效.");
        verify(userFeign, never()).msgCheck(any());
    }

    @Test
    void withdraw_refusesAUserWithoutMobile() throws Exception {
        // The user lookup fails, so there is no mobile; the endpoint answers with the code message
        // without calling msgCheck or withdrawApply.
        when(userBase.getUserBaseInfo(any())).thenReturn(rsFailed());
        smsCheck(true);
        withdrawals();
        fails(post(URL + "withdraw", U, "amount", "50.00", "validCode", 4321), "验证码有误");
        verify(userFeign, never()).msgCheck(any());
        verify(withdraw, never()).withdrawApply(any());
    }

    @Test
    void withdrawListQuery_listsTheUsersApplications() throws Exception {
        when(withdraw.getWithdrawList(any())).thenReturn(WithdrawApplyQueryResp.newBuilder()
                .addApply(WithdrawApply.newBuilder().setApplyNo("A1").setAmount("50.00").setBankName("工商银行")).build());
        // Paging passes straight through: pageNo 2 and pageSize 5 reach getWithdrawList, and
        // pageNo 2 is echoed in the answer.
        ok(post(URL + "withdrawListQuery", U, "pageNo", 2, "pageSize", 5))
                .andExpect(jsonPath("$.data.withdrawVOList[0].applyNo").value("A1"))
                .andExpect(jsonPath("$.data.withdrawVOList[0].amount").value("50.00"))
                .andExpect(jsonPath("$.data.pageNo").value(2));
        WithdrawApplyQueryReq r = sent(withdraw, "getWithdrawList");
        assertEquals(U, r.getUserId());
        assertEquals(2, r.getPageNo());
        assertEquals(5, r.getPageSize());
    }
}
