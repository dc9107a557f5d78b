/*
 * Serves the mall front end: the banner, a paged gift list, goods details, the super-store icon
 * list, the customer-service WeChat contact and OSS content lookup. Every handler forwards
 * straight to MallService. Where userId comes from varies: banner and giftList take it as a plain
 * request parameter that is null when absent, while superStore requires it as a header.
 */
package com.norvetro.controller;

import com.norvetro.entity.dto.GetGoodsDetailDTO;
import com.norvetro.entity.dto.GetOssDTO;
import com.norvetro.entity.dto.GiftPageListDTO;
import com.norvetro.entity.vo.BannerVO;
import com.norvetro.entity.vo.GiftListVO;
import com.norvetro.entity.vo.GoodsDetailVO;
import com.norvetro.entity.vo.ServiceWXVO;
import com.norvetro.entity.vo.SuperStoreIconVO;
import com.norvetro.result.JsonResult;
import com.norvetro.service.MallService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/ddll/mall")
@Api(tags = "云铺-商城")
public class MallController {

    @Autowired
    private MallService mallService;

    @ApiOperation(value = "banner", httpMethod = "POST")
    @PostMapping("banner")
    public JsonResult<BannerVO> banner(String userId) {
        return mallService.getBanner(userId);
    }

    /**
     * 礼品列表
     */
    @ApiOperation(value = "礼品列表", httpMethod = "POST")
    @PostMapping("giftList")
    public JsonResult<GiftListVO> giftList(String userId, @RequestBody GiftPageListDTO dto) {
        return mallService.giftList(userId, dto);
    }

    /**
     * 商品详情
     */
    @ApiOperation(value = "商品详情", httpMethod = "POST")
    @PostMapping("getGoodsDetail")
    public JsonResult<GoodsDetailVO> getGoodsDetail(@RequestBody GetGoodsDetailDTO getGoodsDetailDTO) {

        // No user context is passed, so the goods details depend only on the request body.
        return mallService.getGoodsDetail(getGoodsDetailDTO);
    }

    /**
     * 超级店铺
     */
    @ApiOperation(value = "超级店铺", httpMethod = "POST")
    @PostMapping("superStore")
    public JsonResult<List<SuperStoreIconVO>> superStore(@RequestHeader(value = "userId", required = true) String userId) {
        return mallService.superStore(userId);
    }

    /**
     * 获取客服微信
     */
    @ApiOperation(value = "获取客服微信", httpMethod = "POST")
    @PostMapping("getServiceWX")
    public JsonResult<ServiceWXVO> getServiceWX() {
        return mallService.getServiceWX();
    }

    /**
     * 获取oss内容
     */
    @ApiOperation("获取oss内容")
    @PostMapping("/getOss")
    public JsonResult<String> getOss(@Validated @RequestBody GetOssDTO req) {
        // @Validated runs bean validation on GetOssDTO before this call, so a body that breaks its
        // constraints is rejected without reaching MallService.
        return mallService.getOss(req);
    }
}
