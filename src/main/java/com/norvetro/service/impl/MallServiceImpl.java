/*
 * Answers the mall page's requests. Banner images and store icons come from constants in Commons.
 * Gift lists and goods details are fetched from the product service through the Feign client and
 * copied into local view objects. Rich-text content is read from OSS by name. Each remote call
 * builds a protobuf request and logs both the request and the response. When the response status
 * differs from CodeEnums.SUCCESS, the call returns a 503 JsonResult carrying the remote message;
 * otherwise the data is mapped and wrapped with JsonResult.ok. The injected Feign client is the
 * only shared state, so the methods can be called in any order.
 */
package com.norvetro.service.impl;

import com.aliyun.oss.OSSException;
import com.norvetro.entity.dto.GetGoodsDetailDTO;
import com.norvetro.entity.dto.GetOssDTO;
import com.norvetro.entity.dto.GiftPageListDTO;
import com.norvetro.entity.vo.BannerVO;
import com.norvetro.entity.vo.GiftListVO;
import com.norvetro.entity.vo.GiftVO;
import com.norvetro.entity.vo.GoodsDetailVO;
import com.norvetro.entity.vo.ServiceWXVO;
import com.norvetro.entity.vo.SuperStoreIconVO;
import com.norvetro.feign.PlatformProductServiceFeignClient;
import com.norvetro.result.CodeEnums;
import com.norvetro.result.JsonResult;
import com.norvetro.service.MallService;
import com.norvetro.util.AliyunOSSClientUtil;
import com.norvetro.util.Commons;
import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MallServiceImpl implements MallService {

    private static final Logger log = LoggerFactory.getLogger(MallServiceImpl.class);

    /**
     * The single product-service client used by both giftList and getGoodsDetail.
     */
    @Autowired
    private PlatformProductServiceFeignClient platformProductServiceFeignClient;

    @Override
    public JsonResult<BannerVO> getBanner(String userId) {
        // The image URLs come from the Commons.BANNERS constant, with no remote call.
        BannerVO bannerVO = new BannerVO().setImgUrls(Commons.BANNERS);
        return JsonResult.ok(bannerVO);
    }

    @Override
    public JsonResult<GiftListVO> giftList(String userId, GiftPageListDTO dto) {
        ProductServiceApiGetListByPage.GetListByPageRequestDTO.Builder builder = ProductServiceApiGetListByPage.GetListByPageRequestDTO.newBuilder();
        // Only the paging values come from the caller and are passed on unchecked; the group is
        // fixed at 6 for every request.
        ProductServiceApiGetListByPage.GetListByPageRequestDTO request = builder.setCurrentPage(dto.getPageNum())
                .setPageSize(dto.getPageSize()).setGroup(6).build();
        ProductServiceApiGetListByPage.GetListByPageResponseJsonResult response = platformProductServiceFeignClient.getListByPage(request);
        log.info("userId:{},获取商品分页列表 request:{},response:{}", userId, request, response);
        // Any status other than the success code ends the call with 503 and the remote msg
        // appended, and the response data is never read.
        if (response.getStatus() != CodeEnums.SUCCESS.getCode()) {
            return JsonResult.build(503, "获取商品列表失败 " + response.getMsg());
        }
        // Protobuf repeated-field getters return an empty list rather than null, so an empty page
        // yields an empty gift list instead of an error.
        List<ProductServiceApiGetListByPage.ViewGoodsUpVO> viewGoodsUpVOList = response.getData().getContentList();
        // Items are mapped one by one through toGiftVO, and the stream keeps the product service's
        // order.
        List<GiftVO> giftVOList = viewGoodsUpVOList.stream().map(viewGoodsUpVO -> this.toGiftVO(viewGoodsUpVO)).collect(Collectors.toList());
        GiftListVO giftListVO = new GiftListVO().setGiftList(giftVOList);

        return JsonResult.ok(giftListVO);
    }

    /**
     * Numeric ids become strings through String.valueOf, so goodId 1024 becomes "1024". The image
     * is the square main image, and the three prices are copied with their original types.
     */
    private GiftVO toGiftVO(ProductServiceApiGetListByPage.ViewGoodsUpVO viewGoodsUpVO) {
        return new GiftVO().setGiftId(String.valueOf(viewGoodsUpVO.getGoodId()))
                .setSkuId(String.valueOf(viewGoodsUpVO.getSkuId())).setTitle(viewGoodsUpVO.getTitle())
                .setShortTitle(viewGoodsUpVO.getShortTitle()).setImgUrl(viewGoodsUpVO.getMainSquareImage())
                .setPrice(viewGoodsUpVO.getPrice()).setCostPrice(viewGoodsUpVO.getCostPrice())
                .setOriginalPrice(viewGoodsUpVO.getOriginalPrice());
    }

    @Override
    public JsonResult<List<SuperStoreIconVO>> superStore(String userId) {
        // The icon list is the Commons.superStoreIcons constant, returned without any remote
        // lookup.
        List<SuperStoreIconVO> superStoreIcons = Commons.superStoreIcons;
        return JsonResult.ok(superStoreIcons);
    }

    @Override
    public JsonResult<GoodsDetailVO> getGoodsDetail(GetGoodsDetailDTO goodsDetailDTO) {
        String goodId = goodsDetailDTO.getGoodId();

        // 1. 调用商品服务
        ProductServiceApiKdbGetDetailById.GetDetailByIdRequest.Builder builder = ProductServiceApiKdbGetDetailById.GetDetailByIdRequest.newBuilder();
        // Long.valueOf throws NumberFormatException for a null or non-numeric goodId, so bad input
        // fails here before any remote call is made.
        ProductServiceApiKdbGetDetailById.GetDetailByIdRequest request = builder.setId(Long.valueOf(goodId)).build();
        ProductServiceApiKdbGetDetailById.GetDetailByIdResponse response = platformProductServiceFeignClient.getDetailById(builder.build());
        log.info("获取商品详情，request:{},response:{}", request, response);
        // The same failure rule as giftList applies: a non-success status returns 503 with the
        // remote msg and skips the mapping.
        if (response.getStatus() != CodeEnums.SUCCESS.getCode()) {
            return JsonResult.build(503, "获取商品详情失败 " + response.getMsg());
        }

        // 2. 封装
        ProductServiceApiKdbGetDetailById.GoodsDetailVO responseData = response.getData();
        // The remote detail is copied field by field. Ids become strings, the detail-image and
        // video lists come from their repeated-field getters, and every other field keeps the
        // product service's type.
        GoodsDetailVO goodsDetailVO = new GoodsDetailVO();
        goodsDetailVO.setGoodId(String.valueOf(responseData.getGoodId()))
                .setSkuId(String.valueOf(responseData.getSkuId()))
                .setCurrentQty(responseData.getCurrentQty())
                .setTotalQty(responseData.getTotalQty())
                .setGoodCode(responseData.getGoodCode())
                .setStoreId(responseData.getStoreId())
                .setGoodGroup(responseData.getGoodGroup())
                .setType(responseData.getType())
                .setGoodsCategoryId(responseData.getGoodsCategoryId())
                .setGoodsCategoryParentId(responseData.getGoodsCategoryParentId())
                .setDetailImages(responseData.getDetailImagesList())
                .setVideos(responseData.getVideosList())
                .setOriginalPrice(responseData.getOriginalPrice())
                .setPrice(responseData.getPrice())
                .setCostPrice(responseData.getCostPrice())
                .setGoodsTag(responseData.getGoodsTag())
                .setGoodsSalesBeginTime(responseData.getGoodsSalesBeginTime())
                .setGoodsSalesEndTime(responseData.getGoodsSalesEndTime())
                .setGoodsShowBeginTime(responseData.getGoodsShowBeginTime())
                .setGoodsShowEndTime(responseData.getGoodsShowEndTime())
                .setBuyMinNumber(responseData.getBuyMinNumber())
                .setBuyMaxNumber(responseData.getBuyMaxNumber())
                .setRestrictQty(responseData.getRestrictQty())
                .setGoodsDetailOss(responseData.getGoodsDetailOss())
                .setIsSkued(responseData.getIsSkued())
                .setIsShowSupplier(responseData.getIsShowSupplier())
                .setSupplierId(responseData.getSupplierId())
                .setIsShowSupplier(responseData.getIsShowSupplier())
                .setSupplierName(responseData.getSupplierName())
                .setIsCancel(responseData.getIsCancel())
                .setIsHot(responseData.getIsHot())
                .setSalesCount(responseData.getSalesCount())
                .setAccessCount(responseData.getAccessCount())
                .setStatus(responseData.getStatus())
                .setSort(responseData.getSort())
                .setUsableQty(responseData.getUsableQty())
                .setOrderQty(responseData.getOrderQty())
                .setRelationGoodId(responseData.getRelationGoodId())
                .setAfterSaleType(responseData.getAfterSaleType())
                .setIssoldout(responseData.getIssoldout())
                .setExtensionFee(responseData.getExtensionFee())
                .setNeedAddress(responseData.getNeedAddress())
                .setMainRectangleImage(responseData.getMainRectangleImage())
                .setMainSquareImage(responseData.getMainSquareImage())
                .setShortTitle(responseData.getShortTitle())
                .setTitle(responseData.getTitle());
        System.out.println(goodsDetailVO.toString());
        return JsonResult.ok(goodsDetailVO);
    }

    @Override
    public JsonResult<ServiceWXVO> getServiceWX() {
        // The value is a fixed string literal; no remote call or configuration is involved.
        ServiceWXVO serviceWXVO = new ServiceWXVO().setServiceWX("demo_service_01");
        return JsonResult.ok(serviceWXVO);
    }

    @Override
    public JsonResult<String> getOss(GetOssDTO dto) {
        // The DTO's html field names the OSS object. A null, empty or whitespace-only name is
        // rejected with 503 before OSS is contacted.
        String sourceName = dto.getHtml();
        if (StringUtils.isBlank(sourceName)) {
            return JsonResult.build(503, "文本标题不能为空");
        }
        // 去OSS获取内容
        try {
            // The content stored under that name comes back as a string and is returned directly
            // as the success data.
            String htmlString = AliyunOSSClientUtil.getHtmlString(sourceName);
            return JsonResult.ok(htmlString);
        } catch (IOException e) {
            // IOException and OSSException are logged separately, with the source name and stack
            // trace, and both then fall through to the shared 503 below. Any other runtime
            // exception propagates to the caller.
            log.warn("获取富文本详情信息失败，文件：{}", sourceName, e);
        } catch (OSSException e) {
            log.warn("获取富文本异常，文件:{}", sourceName, e);
        }
        // This line is reached only after one of the two caught exceptions.
        return JsonResult.build(503, "获取富文本详情失败");
    }
}
