/*
 * Fallback for the product client: each of its two lookups logs the failed request at error level
 * and returns an empty protobuf message. Nothing is set on these replies, so a caller sees only
 * default values, just as it would for a real reply that set no fields.
 */
package com.norvetro.feign;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 商品服务
 */
@Component
public class PlatformProductServiceFeignHystrix implements PlatformProductServiceFeignClient {

    private static final Logger log = LoggerFactory.getLogger(PlatformProductServiceFeignHystrix.class);

    @Override
    public ProductServiceApiGetListByPage.GetListByPageResponseJsonResult getListByPage(ProductServiceApiGetListByPage.GetListByPageRequestDTO request) {
        // 记录日志
        log.error("[商品中心:获取商品]超时或异常 request:{}", request);

        // This is a default instance from an empty builder, so no list or page field is filled.
        return ProductServiceApiGetListByPage.GetListByPageResponseJsonResult.newBuilder().build();
    }

    @Override
    public ProductServiceApiKdbGetDetailById.GetDetailByIdResponse getDetailById(ProductServiceApiKdbGetDetailById.GetDetailByIdRequest request) {
        // 记录日志
        log.error("[商品中心:获取商品详情]超时或异常 request:{}", request);
        // The detail reply is empty in the same way, so code that reads product fields gets
        // defaults rather than null.
        return ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.newBuilder().build();
    }
}
