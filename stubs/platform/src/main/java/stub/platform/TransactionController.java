// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.hs.transaction.proto.OrderPaymentProto;
import com.hs.transaction.proto.OrderQueryProto;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Stand-in for the platform's transaction service: order reads, searches, cancel, payment start, payment proof,
 * back-office confirmation and commission orders. JSON answers carry code "0" on success. The warehouse is not
 * rebuilt: POST /stub/order/finish moves a paid order on to finished.
 */
@RestController
public class TransactionController {

    private final Orders orders;

    private final ObjectMapper mapper;

    private final String payPageUrl;

    private final Map<String, String> payCodeImages;

    public TransactionController(Orders orders, ObjectMapper mapper, @Value("${stub.pay-page-url}") String payPageUrl,
                                 PayCodeImages payCodeImages) {
        this.orders = orders;
        this.mapper = mapper;
        this.payPageUrl = payPageUrl;
        this.payCodeImages = payCodeImages.getPayCodeImg();
    }

    @PostMapping("/order/get")
    public Map<String, Object> orderGet(@RequestParam String orderId, @RequestParam String appId) {
        Orders.Order order = orders.one(o -> o.id.equals(orderId) && o.appId.equals(appId));
        return order == null ? result("1", "订单不存在", null) : result("0", "", order);
    }

    @PostMapping("/order/queryList")
    public Map<String, Object> orderQueryList(@RequestParam(defaultValue = "1") int pageNum, @RequestParam(defaultValue = "10") int pageSize,
                                              @RequestParam(required = false) String buyerId, @RequestParam(required = false) String orderNo,
                                              @RequestParam(required = false) String orderStatus,
                                              @RequestParam(required = false) Integer payStatus, @RequestParam(required = false) String payNo,
                                              @RequestParam(required = false) String orderType, @RequestParam String appId) {
        Predicate<Orders.Order> filter = o -> o.appId.equals(appId);
        filter = filter.and(o -> buyerId == null || o.buyerId.equals(buyerId));
        filter = filter.and(o -> orderNo == null || o.orderNo.equals(orderNo));
        filter = filter.and(o -> orderStatus == null || orderStatus.isEmpty() || String.valueOf(o.orderStatus).equals(orderStatus));
        filter = filter.and(o -> payStatus == null || o.payStatus == payStatus);
        filter = filter.and(o -> payNo == null || o.payNo.equals(payNo));
        filter = filter.and(o -> orderType == null || String.valueOf(o.orderType).equals(orderType));
        List<Orders.Order> found = orders.find(filter);
        found.sort(Comparator.comparing((Orders.Order o) -> o.orderTime).thenComparing(o -> o.id).reversed());
        return page(found, pageNum, pageSize);
    }

    @PostMapping("/order/InitiatePayment")
    public Map<String, Object> initiatePayment(@RequestParam String tradeNo, @RequestParam(required = false) String tradeType,
                                               @RequestParam(required = false) String developerId, @RequestParam(required = false) String title,
                                               @RequestParam(required = false) String returnUrl, @RequestParam String appId) {
        List<Orders.Order> trade = orders.find(o -> o.tradeNo.equals(tradeNo) && o.appId.equals(appId));
        if (trade.isEmpty() || trade.stream().anyMatch(o -> o.orderStatus != Orders.WAIT_PAY)) {
            return result("1", trade.isEmpty() ? "交易不存在" : "交易不是待付款状态", null);
        }
        BigDecimal amount = trade.stream().map(o -> BigDecimal.valueOf(o.actualAmount)).reduce(BigDecimal.ZERO, BigDecimal::add);
        String page = UriComponentsBuilder.fromHttpUrl(payPageUrl).queryParam("tradeNo", tradeNo).queryParam("tradeType", tradeType)
                .queryParam("developerId", developerId).queryParam("totalAmount", amount.setScale(2).toPlainString())
                .queryParam("subject", title).queryParam("returnUrl", returnUrl).encode().toUriString();
        return result("0", "", page);
    }

    @PostMapping("/order/cancel")
    public Map<String, Object> orderCancel(@RequestParam String orderId, @RequestParam int cancelType, @RequestParam String appId) {
        synchronized (orders) {
            Orders.Order order = orders.one(o -> o.id.equals(orderId) && o.appId.equals(appId));
            if (order == null || order.orderStatus != Orders.WAIT_PAY) {
                return result("1", order == null ? "订单不存在" : "只能取消待付款订单", null);
            }
            order.orderStatus = Orders.CANCELLED;
            order.cancelType = cancelType;
        }
        return result("0", "", null);
    }

    /**
     * Conditions: {type, field, condition (eq ne gt gte lt lte), value}; type "nested" matches any detail.
     * A number compared with a "yyyy-MM-dd HH:mm:ss" field is read as millis. text matches order no, mobile or title.
     */
    @PostMapping("/order/search")
    public Map<String, Object> orderSearch(@RequestBody JsonNode search, @RequestParam String appId) {
        Predicate<Orders.Order> filter = o -> o.appId.equals(appId);
        for (JsonNode condition : search.path("searchList")) {
            String field = condition.path("field").asText();
            String sign = condition.path("condition").asText("eq");
            JsonNode value = condition.path("value");
            if ("nested".equals(condition.path("type").asText())) {
                filter = filter.and(o -> o.detailsList.stream().anyMatch(d -> matches(mapper.valueToTree(d).path(field), sign, value)));
            } else {
                filter = filter.and(o -> matches(mapper.valueToTree(o).path(field), sign, value));
            }
        }
        String text = search.path("text").asText("");
        if (!text.isEmpty()) {
            filter = filter.and(o -> o.orderNo.contains(text) || o.mobile.contains(text) || o.detailsList.stream().anyMatch(d -> d.title.contains(text)));
        }
        String sortField = search.path("sortField").asText("orderTime");
        Comparator<Orders.Order> order = Comparator.comparing(o -> mapper.valueToTree(o).path(sortField).asText());
        List<Orders.Order> found = orders.find(filter);
        found.sort("asc".equalsIgnoreCase(search.path("sortBy").asText()) ? order : order.reversed());
        return page(found, search.path("pageNum").asInt(1), search.path("pageSize").asInt(10));
    }

    @PostMapping(value = "/order/updateTradeMsg", produces = PlatformStubApplication.PROTOBUF)
    public OrderPaymentProto.UpdateTradeMsgResponse updateTradeMsg(@RequestBody OrderPaymentProto.UpdateTradeMsgRequest request) {
        synchronized (orders) {
            Orders.Order order = orders.one(o -> o.orderNo.equals(request.getOrderNo()));
            if (order == null || order.orderStatus != Orders.WAIT_PAY || !request.getDeveloperId().matches("\\d{1,9}")) {
                return OrderPaymentProto.UpdateTradeMsgResponse.newBuilder().setCode("1")
                        .setMsg(order == null ? "订单不存在" : "订单不是待付款状态或开发者ID无效").build();
            }
            order.payNo = request.getChannelTradeNo();
            order.payWay = request.getTradeType();
            order.developerId = Integer.parseInt(request.getDeveloperId());
        }
        return OrderPaymentProto.UpdateTradeMsgResponse.newBuilder().setCode("0").build();
    }

    @PostMapping(value = "/order/getPayCodeImg", produces = PlatformStubApplication.PROTOBUF)
    public OrderPaymentProto.GetPayCodeImgResponse getPayCodeImg(@RequestBody OrderPaymentProto.GetPayCodeImgRequest request) {
        String url = payCodeImages.get(request.getDeveloperId());
        if (url == null) {
            return OrderPaymentProto.GetPayCodeImgResponse.newBuilder().setCode("1").setMsg("开发者未配置收款码").build();
        }
        return OrderPaymentProto.GetPayCodeImgResponse.newBuilder().setCode("0").setPayCodeImgUrl(url).build();
    }

    @PostMapping(value = "/order/handConfirmPaid", produces = PlatformStubApplication.PROTOBUF)
    public OrderPaymentProto.HandConfirmPaidResponse handConfirmPaid(@RequestBody OrderPaymentProto.HandConfirmPaidRequest request) {
        synchronized (orders) {
            Orders.Order order = orders.one(o -> o.orderNo.equals(request.getOrderNo()));
            if (order == null || order.orderStatus != Orders.WAIT_PAY) {
                return OrderPaymentProto.HandConfirmPaidResponse.newBuilder().setCode("1")
                        .setMsg(order == null ? "订单不存在" : "订单不是待付款状态").build();
            }
            order.orderStatus = Orders.PAID;
            order.payStatus = 1;
            order.payTime = PlatformStubApplication.format(System.currentTimeMillis());
        }
        return OrderPaymentProto.HandConfirmPaidResponse.newBuilder().setCode("0").build();
    }

    /**
     * Orders that earn buyerId commission, filtered by status, type and pay time, sorted and paged.
     */
    @PostMapping(value = "/order/searchBuyerCommissionOrder", produces = PlatformStubApplication.PROTOBUF)
    public OrderQueryProto.OrderEsSearchResponse searchBuyerCommissionOrder(@RequestBody OrderQueryProto.GetBuyerCommissionOrderRequest request) {
        if (request.getPageNum() < 1 || request.getPageSize() < 1 || !request.getPayBeginTime().matches("\\d+") || !request.getPayEndTime().matches("\\d+")) {
            return OrderQueryProto.OrderEsSearchResponse.newBuilder().setCode("1").setMsg("分页或支付时间参数无效").build();
        }
        long begin = Long.parseLong(request.getPayBeginTime());
        long end = Long.parseLong(request.getPayEndTime());
        List<Orders.Order> found = orders.find(o -> o.appId.equals(request.getAppId())
                && String.valueOf(o.orderStatus).equals(request.getOrderStatus())
                && String.valueOf(o.payStatus).equals(request.getPayStatus())
                && String.valueOf(o.orderType).equals(request.getOrderType())
                && o.payTime != null && PlatformStubApplication.millis(o.payTime) >= begin && PlatformStubApplication.millis(o.payTime) <= end
                && Orders.earns(o, request.getBuyerId()));
        String sortField = request.getSortField().isEmpty() ? "payTime" : request.getSortField();
        Comparator<Orders.Order> order = Comparator.comparing(o -> mapper.valueToTree(o).path(sortField).asText());
        found.sort("asc".equalsIgnoreCase(request.getSortBy()) ? order : order.reversed());
        OrderQueryProto.OrderEsSearchResponse.Builder response = OrderQueryProto.OrderEsSearchResponse.newBuilder().setCode("0");
        found.stream().skip((long) (request.getPageNum() - 1) * request.getPageSize()).limit(request.getPageSize()).forEach(o -> {
            OrderQueryProto.OrderVO.Builder vo = OrderQueryProto.OrderVO.newBuilder().setOrderNo(o.orderNo).setMobile(o.mobile)
                    .setOrderTime(o.orderTime).setSharerId(o.sharerId);
            for (Orders.Detail detail : o.detailsList) {
                OrderQueryProto.OrderDetailVO.Builder detailVO = OrderQueryProto.OrderDetailVO.newBuilder().setTitle(detail.title);
                detail.commissionList.forEach(c -> detailVO.addCommissionList(OrderQueryProto.CommissionDetailsVO.newBuilder().setCommissionId(c.commissionId)));
                vo.addDetailsList(detailVO);
            }
            response.addOrder(vo);
        });
        return response.build();
    }

    /**
     * Stand-in only: the warehouse ships and the buyer receives, so a paid order is finished.
     */
    @PostMapping("/stub/order/finish")
    public Map<String, Object> finish(@RequestParam String orderNo) {
        synchronized (orders) {
            Orders.Order order = orders.one(o -> o.orderNo.equals(orderNo));
            if (order == null || order.payStatus != 1 || order.orderStatus == Orders.FINISHED) {
                return result("1", order == null ? "订单不存在" : "订单未支付或已完成", null);
            }
            order.orderStatus = Orders.FINISHED;
            order.finishedTime = PlatformStubApplication.format(System.currentTimeMillis());
        }
        return result("0", "", null);
    }

    private static boolean matches(JsonNode actual, String sign, JsonNode value) {
        if (actual.isMissingNode() || actual.isNull()) {
            return false;
        }
        int compared;
        if (value.isNumber()) {
            BigDecimal left = actual.isNumber() ? actual.decimalValue()
                    : actual.asText().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") ? BigDecimal.valueOf(PlatformStubApplication.millis(actual.asText()))
                    : actual.asText().matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(actual.asText()) : null;
            if (left == null) {
                return false;
            }
            compared = left.compareTo(value.decimalValue());
        } else {
            compared = actual.asText().compareTo(value.asText());
        }
        switch (sign) {
            case "ne": return compared != 0;
            case "gt": return compared > 0;
            case "gte": return compared >= 0;
            case "lt": return compared < 0;
            case "lte": return compared <= 0;
            default: return compared == 0;
        }
    }

    private static Map<String, Object> page(List<Orders.Order> found, int pageNum, int pageSize) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", found.stream().skip((long) (Math.max(pageNum, 1) - 1) * Math.max(pageSize, 1)).limit(Math.max(pageSize, 1))
                .collect(Collectors.toList()));
        page.put("total", found.size());
        return result("0", "", page);
    }

    private static Map<String, Object> result(String code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }
}
