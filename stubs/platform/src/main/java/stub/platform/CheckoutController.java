// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.hs.checkout.proto.CheckoutProto;
import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's checkout service: a submit creates the unpaid orders of one trade from the
 * catalogue, after checking the buyer, the goods and the amounts.
 */
@RestController
public class CheckoutController {

    private static final int SUCCESS = 0;
    private static final int FAILED = 1;

    private final Users users;

    private final Orders orders;

    private final ProductController products;

    public CheckoutController(Users users, Orders orders, ProductController products) {
        this.users = users;
        this.orders = orders;
        this.products = products;
    }

    @PostMapping(value = "/checkout-service/checkout/submit", produces = PlatformStubApplication.PROTOBUF)
    public CheckoutProto.SubmitResponse checkout(@RequestBody CheckoutProto.SubmitRequest request) {
        if (request.getOrderListCount() == 0) {
            return failed("订单不能为空");
        }
        CheckoutProto.DeliveryAddress address = request.getDeliveryAddress();
        String tradeNo = "T" + orders.nextNo();
        String now = PlatformStubApplication.format(System.currentTimeMillis());
        CheckoutProto.Data.Builder data = CheckoutProto.Data.newBuilder().setTradeNo(tradeNo);
        List<Orders.Order> created = new ArrayList<>();
        long tradeCents = 0;
        for (CheckoutProto.Order requested : request.getOrderListList()) {
            Users.User buyer = users.byId(requested.getBuyerId());
            if (buyer == null) {
                return failed("买家不存在");
            }
            Orders.Order order = new Orders.Order();
            order.id = orders.nextNo();
            order.orderNo = "D" + order.id;
            order.tradeNo = tradeNo;
            order.appId = requested.getAppId();
            order.buyerId = buyer.channelUserId;
            order.sharerId = requested.getShareId();
            order.deliveryDeveloperId = requested.getDeveloperId();
            order.orderType = requested.getOrderType();
            order.source = requested.getSource();
            order.orderTime = now;
            order.mobile = buyer.mobile;
            order.nickname = buyer.nickName;
            order.headimgurl = buyer.headImageUrl;
            order.remark = requested.getRemark();
            order.deliveryAddress = new Orders.Address();
            order.deliveryAddress.name = address.getName();
            order.deliveryAddress.mobile = address.getMobile();
            order.deliveryAddress.province = address.getProvince();
            order.deliveryAddress.city = address.getCity();
            order.deliveryAddress.district = address.getDistrict();
            order.deliveryAddress.address = address.getAddress();
            long goodsCents = 0;
            for (CheckoutProto.OrderDetail requestedDetail : requested.getDetailListList()) {
                ProductServiceApiKdbGetDetailById.GoodsDetailVO goods = products.bySku(requestedDetail.getSkuId());
                if (goods == null || goods.getStatus() != 1) {
                    return failed("商品不存在或已下架: " + requestedDetail.getSkuId());
                }
                if (requestedDetail.getQuantity() < 1 || requestedDetail.getQuantity() > goods.getUsableQty()) {
                    return failed("商品数量无效: " + requestedDetail.getQuantity());
                }
                long cents = cents(goods.getPrice()) * requestedDetail.getQuantity();
                goodsCents += cents;
                Orders.Detail detail = new Orders.Detail();
                detail.id = order.id + "-" + (order.detailsList.size() + 1);
                detail.commodityId = String.valueOf(goods.getGoodId());
                detail.skuId = String.valueOf(goods.getSkuId());
                detail.title = goods.getTitle();
                detail.picUrl = goods.getMainSquareImage();
                detail.price = goods.getPrice();
                detail.originalPrice = goods.getOriginalPrice();
                detail.quantity = requestedDetail.getQuantity();
                detail.actualAmount = yuan(cents);
                order.detailsList.add(detail);
            }
            if (requested.getOrderAmount() != goodsCents || requested.getActualAmount() != goodsCents) {
                return failed("订单金额与商品金额不符, 应为" + BigDecimal.valueOf(goodsCents).movePointLeft(2) + "元");
            }
            order.orderAmount = yuan(requested.getOrderAmount());
            order.actualAmount = yuan(requested.getActualAmount());
            tradeCents += requested.getActualAmount();
            created.add(order);
        }
        for (Orders.Order order : created) {
            Users.User inviter = users.byId(users.byId(order.buyerId).registerRecommendUserId);
            orders.add(order, inviter, inviter == null ? null : users.byId(inviter.registerRecommendUserId));
            data.addOrderList(CheckoutProto.OrderResult.newBuilder().setId(order.id).setSellerId(order.sellerId)
                    .setActualAmount(order.actualAmount).setOrderNo(order.orderNo));
        }
        return CheckoutProto.SubmitResponse.newBuilder().setCode(SUCCESS).setReturnMessage("success").setData(data.setActualAmount(yuan(tradeCents))).build();
    }

    private static CheckoutProto.SubmitResponse failed(String message) {
        return CheckoutProto.SubmitResponse.newBuilder().setCode(FAILED).setReturnMessage(message).build();
    }

    private static long cents(double yuan) {
        return BigDecimal.valueOf(yuan).movePointRight(2).longValueExact();
    }

    private static double yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).doubleValue();
    }
}
