// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in store of the platform's orders. An order starts unpaid under the platform's default collecting
 * developer id 1; recording a payment proof moves it to the developer id that the proof names.
 */
@Component
public class Orders {

    public static final int WAIT_PAY = 0;
    public static final int PAID = 1;
    public static final int FINISHED = 3;
    public static final int CANCELLED = 4;

    public static class Address {
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String district;
        public String address;
    }

    public static class Commission {
        public String roleType; // direct: the buyer's inviter, indirect: the inviter's inviter
        public String commissionId;
        public String commission; // yuan
        public String rate;
        public int recommendType = 1; // rate is a share of the paid amount
    }

    public static class Detail {
        public String id;
        public String commodityId;
        public String skuId;
        public String title;
        public String picUrl;
        public double price;
        public double originalPrice;
        public int quantity;
        public double actualAmount;
        public List<Commission> commissionList = new ArrayList<>();
    }

    public static class Order {
        public String id;
        public String orderNo;
        public String tradeNo;
        public String appId;
        public String buyerId;
        public String sharerId;
        public String sellerId = "S1";
        public int developerId = 1;
        public String deliveryDeveloperId;
        public int orderType;
        public int source;
        public double orderAmount;
        public double actualAmount;
        public int orderStatus = WAIT_PAY;
        public int payStatus;
        public String payNo = "";
        public String payWay;
        public String payTime;
        public String orderTime;
        public String finishedTime;
        public Integer cancelType;
        public String mobile;
        public String nickname;
        public String headimgurl;
        public String remark;
        public Address deliveryAddress;
        public List<Detail> detailsList = new ArrayList<>();
    }

    private final List<Order> orders = new ArrayList<>();

    private final BigDecimal directRate;

    private final BigDecimal indirectRate;

    private long sequence = 1;

    public Orders(@Value("${stub.direct-rate}") BigDecimal directRate, @Value("${stub.indirect-rate}") BigDecimal indirectRate) {
        this.directRate = directRate;
        this.indirectRate = indirectRate;
    }

    public synchronized String nextNo() {
        return String.valueOf(System.currentTimeMillis()) + (sequence++);
    }

    /**
     * Adds the order, with the commission of the buyer's referral chain on each detail.
     */
    public synchronized void add(Order order, Users.User inviter, Users.User inviterOfInviter) {
        for (Detail detail : order.detailsList) {
            addCommission(detail, "direct", inviter, directRate);
            addCommission(detail, "indirect", inviterOfInviter, indirectRate);
        }
        orders.add(order);
    }

    private void addCommission(Detail detail, String roleType, Users.User earner, BigDecimal rate) {
        if (earner == null) {
            return;
        }
        Commission commission = new Commission();
        commission.roleType = roleType;
        commission.commissionId = earner.channelUserId;
        commission.rate = rate.toPlainString();
        commission.commission = BigDecimal.valueOf(detail.actualAmount).multiply(rate).setScale(2, RoundingMode.HALF_UP).toPlainString();
        detail.commissionList.add(commission);
    }

    public synchronized List<Order> find(Predicate<Order> filter) {
        return orders.stream().filter(filter).collect(Collectors.toList());
    }

    public synchronized Order one(Predicate<Order> filter) {
        return orders.stream().filter(filter).findFirst().orElse(null);
    }

    /**
     * Commission the user earned on paid, finished orders finished in [from, to).
     */
    public synchronized BigDecimal earned(String userId, long from, long to) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : orders) {
            if (order.payStatus != 1 || order.orderStatus != FINISHED) {
                continue;
            }
            long finished = PlatformStubApplication.millis(order.finishedTime);
            if (finished < from || finished >= to) {
                continue;
            }
            for (Detail detail : order.detailsList) {
                for (Commission commission : detail.commissionList) {
                    if (commission.commissionId.equals(userId)) {
                        sum = sum.add(new BigDecimal(commission.commission));
                    }
                }
            }
        }
        return sum;
    }

    /**
     * Whether the user earns commission on the order.
     */
    public static boolean earns(Order order, String userId) {
        return order.detailsList.stream().flatMap(d -> d.commissionList.stream()).anyMatch(c -> c.commissionId.equals(userId));
    }
}
