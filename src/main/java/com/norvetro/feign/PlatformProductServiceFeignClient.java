package com.norvetro.feign;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;

import feign.Headers;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 商品服务api接口
 */
@Component
@FeignClient(value = "product-service", url = "${third.product.service}", fallback = PlatformProductServiceFeignHystrix.class)
@Headers({"Content-Type: application/x-protobuf",
        "Accept: application/x-protobuf"})
public interface PlatformProductServiceFeignClient {

    /**
     * 获取商品信息-单品
     */
    @PostMapping(value = "/productservice/productapi/hszy/goods/getListByPage")
    ProductServiceApiGetListByPage.GetListByPageResponseJsonResult getListByPage(ProductServiceApiGetListByPage.GetListByPageRequestDTO request);

    /**
     * 获取商品信息-单品详情
     */
    @PostMapping(value = "/productservice/productapi/kdb/goods/getDetailById")
    ProductServiceApiKdbGetDetailById.GetDetailByIdResponse getDetailById(ProductServiceApiKdbGetDetailById.GetDetailByIdRequest request);

}
