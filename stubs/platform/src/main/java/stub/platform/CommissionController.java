// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.hs.commission.proto.StoreMyCommissionProto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's commission service: a user's referrals (by registration time) and commission
 * (by the finishing time of paid orders) today, this month, last month and in all. status 200 is a success.
 */
@RestController
public class CommissionController {

    private final Users users;

    private final Orders orders;

    public CommissionController(Users users, Orders orders) {
        this.users = users;
        this.orders = orders;
    }

    @PostMapping(value = "/commission/storeMyCommission", produces = PlatformStubApplication.PROTOBUF)
    public StoreMyCommissionProto.StoreMyCommissionResponse storeMyCommission(@RequestBody StoreMyCommissionProto.StoreMyCommissionRequest request) {
        String userId = request.getUserId();
        if (users.byId(userId) == null) {
            return StoreMyCommissionProto.StoreMyCommissionResponse.newBuilder().setStatus(404).setMsg("用户不存在").build();
        }
        LocalDate today = LocalDate.now();
        long todayStart = startOf(today);
        long monthStart = startOf(today.withDayOfMonth(1));
        long lastMonthStart = startOf(today.withDayOfMonth(1).minusMonths(1));
        long end = Long.MAX_VALUE;
        List<Users.User> direct = users.direct(userId);
        List<Users.User> indirect = users.indirect(userId);
        return StoreMyCommissionProto.StoreMyCommissionResponse.newBuilder().setStatus(200)
                .setTodayDirectUser(count(direct, todayStart, end)).setTodayIndirectUser(count(indirect, todayStart, end))
                .setTodayCommission(yuan(orders.earned(userId, todayStart, end)))
                .setThisMonthDirectUser(count(direct, monthStart, end)).setThisMonthIndirectUser(count(indirect, monthStart, end))
                .setThisMonthCommission(yuan(orders.earned(userId, monthStart, end)))
                .setLastMonthDirectUser(count(direct, lastMonthStart, monthStart)).setLastMonthIndirectUser(count(indirect, lastMonthStart, monthStart))
                .setLastMonthCommission(yuan(orders.earned(userId, lastMonthStart, monthStart)))
                .setTotalDirectUser(direct.size()).setTotalIndirectUser(indirect.size())
                .setTotalCommission(yuan(orders.earned(userId, 0, end)))
                .build();
    }

    private static long startOf(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static int count(List<Users.User> list, long from, long to) {
        return (int) list.stream().filter(u -> u.createTime >= from && u.createTime < to).count();
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }
}
