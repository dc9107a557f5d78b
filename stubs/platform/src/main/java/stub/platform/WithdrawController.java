// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hs.withdraw.proto.BalanceProto;
import com.hs.withdraw.proto.BankProto;
import com.hs.withdraw.proto.WithdrawAccountProto;
import com.hs.withdraw.proto.WithdrawApplyProto;
import com.hs.withdraw.proto.WithdrawTokenProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's withdraw service: banks, a user's account, the balance (commission earned on
 * finished orders less the applications), one-use tokens and withdrawal applications.
 */
@RestController
public class WithdrawController {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Bank {
        public String bankCode;
        public String bankName;
    }

    private final List<Bank> banks;

    private final Orders orders;

    private final Users users;

    private final Map<String, WithdrawAccountProto.WithdrawAccount> accounts = new HashMap<>();

    private final Map<String, String> tokens = new HashMap<>();

    private final List<WithdrawApplyProto.WithdrawApply> applies = new ArrayList<>();

    public WithdrawController(ObjectMapper mapper, @Value("${stub.data-dir}") String dataDir, Orders orders, Users users) {
        this.banks = PlatformStubApplication.readSeed(mapper, dataDir, "banks.json", Bank.class);
        this.orders = orders;
        this.users = users;
    }

    @PostMapping(value = "/bank/list", produces = PlatformStubApplication.PROTOBUF)
    public BankProto.QueryBankListResp bankList(@RequestBody(required = false) BankProto.QueryBankListReq request) {
        BankProto.QueryBankListResp.Builder response = BankProto.QueryBankListResp.newBuilder().setMsg("success");
        banks.forEach(b -> response.addBank(BankProto.Bank.newBuilder().setBankCode(b.bankCode).setBankName(b.bankName)));
        return response.build();
    }

    @PostMapping(value = "/withdraw/account-query", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawAccountProto.WithdrawAccountQueryResp getAccount(@RequestBody WithdrawAccountProto.WithdrawAccountQueryReq request) {
        if (users.byId(request.getUserId()) == null) {
            return WithdrawAccountProto.WithdrawAccountQueryResp.newBuilder().setCode(1).setMsg("用户不存在").build();
        }
        WithdrawAccountProto.WithdrawAccountQueryResp.Builder response = WithdrawAccountProto.WithdrawAccountQueryResp.newBuilder().setMsg("success");
        WithdrawAccountProto.WithdrawAccount account = accounts.get(request.getUserId());
        return account == null ? response.build() : response.setAccount(account).build();
    }

    /**
     * optType 1 adds the user's account, 2 changes it; the bank must be one of the list.
     */
    @PostMapping(value = "/withdraw/account-set", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawAccountProto.WithdrawAccountSetResp setAccount(@RequestBody WithdrawAccountProto.WithdrawAccountSetReq request) {
        WithdrawAccountProto.WithdrawAccount existing = accounts.get(request.getUserId());
        WithdrawAccountProto.WithdrawAccount account = request.getAccount();
        String error = users.byId(request.getUserId()) == null ? "用户不存在"
                : "1".equals(request.getOptType()) && existing != null ? "已设置提现账户"
                : "2".equals(request.getOptType()) && existing == null ? "未设置提现账户"
                : !"1".equals(request.getOptType()) && !"2".equals(request.getOptType()) ? "操作类型无效"
                : banks.stream().noneMatch(b -> b.bankCode.equals(account.getBankCode())) ? "银行不存在"
                : null;
        if (error != null) {
            return WithdrawAccountProto.WithdrawAccountSetResp.newBuilder().setCode(1).setMsg(error).build();
        }
        String accountId = existing == null ? "A" + orders.nextNo() : existing.getAccountId();
        accounts.put(request.getUserId(), account.toBuilder().setAccountId(accountId).build());
        return WithdrawAccountProto.WithdrawAccountSetResp.newBuilder().setMsg("success").build();
    }

    @PostMapping(value = "/balance/query", produces = PlatformStubApplication.PROTOBUF)
    public synchronized BalanceProto.BalanceQueryResp getBalance(@RequestBody BalanceProto.BalanceQueryReq request) {
        if (users.byId(request.getUserId()) == null) {
            return BalanceProto.BalanceQueryResp.newBuilder().setCode(1).setMsg("用户不存在").build();
        }
        return BalanceProto.BalanceQueryResp.newBuilder().setMsg("success").setBalance(balance(request.getUserId()).toPlainString()).build();
    }

    @PostMapping(value = "/withdraw/get-token", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawTokenProto.WithdrawTokenGetResp getToken(@RequestBody WithdrawTokenProto.WithdrawTokenGetReq request) {
        if (users.byId(request.getUserId()) == null) {
            return WithdrawTokenProto.WithdrawTokenGetResp.newBuilder().setCode(1).setMsg("用户不存在").build();
        }
        String token = UUID.randomUUID().toString();
        tokens.put(request.getUserId(), token);
        return WithdrawTokenProto.WithdrawTokenGetResp.newBuilder().setMsg("success").setToken(token).build();
    }

    /**
     * Takes the user's token once, then checks the account and the amount against the balance.
     */
    @PostMapping(value = "/withdraw/apply", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawApplyProto.WithdrawApplyResp withdrawApply(@RequestBody WithdrawApplyProto.WithdrawApplyReq request) {
        boolean tokenValid = !request.getToken().isEmpty() && tokens.remove(request.getUserId(), request.getToken());
        WithdrawAccountProto.WithdrawAccount account = accounts.get(request.getUserId());
        BigDecimal amount = request.getAmount().matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(request.getAmount()) : BigDecimal.ZERO;
        String error = !tokenValid ? "提现令牌无效"
                : account == null ? "未设置提现账户"
                : amount.signum() <= 0 ? "提现金额无效"
                : amount.compareTo(balance(request.getUserId())) > 0 ? "余额不足"
                : null;
        if (error != null) {
            return WithdrawApplyProto.WithdrawApplyResp.newBuilder().setCode(1).setMsg(error).build();
        }
        WithdrawApplyProto.WithdrawApply apply = WithdrawApplyProto.WithdrawApply.newBuilder()
                .setApplyNo("W" + orders.nextNo()).setUserId(request.getUserId())
                .setAmount(amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString())
                .setCreateTime(System.currentTimeMillis()).setName(account.getName())
                .setAccountNo(account.getAccountNo()).setBankName(account.getBankName()).build();
        applies.add(apply);
        return WithdrawApplyProto.WithdrawApplyResp.newBuilder().setMsg("success").setApplyNo(apply.getApplyNo()).build();
    }

    @PostMapping(value = "/withdraw/apply-query", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawApplyProto.WithdrawApplyQueryResp getWithdrawList(@RequestBody WithdrawApplyProto.WithdrawApplyQueryReq request) {
        return page(applies.stream().filter(a -> a.getUserId().equals(request.getUserId())).collect(Collectors.toList()),
                request.getPageNo(), request.getPageSize());
    }

    @PostMapping(value = "/withdraw/admin-apply-query", produces = PlatformStubApplication.PROTOBUF)
    public synchronized WithdrawApplyProto.WithdrawApplyQueryResp adminApplyQuery(@RequestBody WithdrawApplyProto.WithdrawApplyAdminQueryReq request) {
        return page(applies, request.getPageNo(), request.getPageSize());
    }

    private WithdrawApplyProto.WithdrawApplyQueryResp page(List<WithdrawApplyProto.WithdrawApply> list, int pageNo, int pageSize) {
        if (pageNo < 1 || pageSize < 1) {
            return WithdrawApplyProto.WithdrawApplyQueryResp.newBuilder().setCode(1).setMsg("分页参数无效").build();
        }
        List<WithdrawApplyProto.WithdrawApply> newestFirst = new ArrayList<>(list);
        newestFirst.sort((a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime()));
        return WithdrawApplyProto.WithdrawApplyQueryResp.newBuilder().setMsg("success").setTotal(list.size())
                .addAllApply(newestFirst.stream().skip((long) (pageNo - 1) * pageSize).limit(pageSize).collect(Collectors.toList()))
                .build();
    }

    private BigDecimal balance(String userId) {
        BigDecimal applied = applies.stream().filter(a -> a.getUserId().equals(userId))
                .map(a -> new BigDecimal(a.getAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
        return orders.earned(userId, 0, Long.MAX_VALUE).subtract(applied).setScale(2, RoundingMode.UNNECESSARY);
    }
}
