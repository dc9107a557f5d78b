package com.norvetro.service;

import com.norvetro.entity.dto.GetGoodsDetailDTO;
import com.norvetro.entity.dto.GetOssDTO;
import com.norvetro.entity.dto.GiftPageListDTO;
import com.norvetro.entity.vo.BannerVO;
import com.norvetro.entity.vo.GiftListVO;
import com.norvetro.entity.vo.GoodsDetailVO;
import com.norvetro.entity.vo.ServiceWXVO;
import com.norvetro.entity.vo.SuperStoreIconVO;
import com.norvetro.result.JsonResult;

import java.util.List;

/**
 * Only getBanner, giftList and superStore take a token. The goods detail, customer-service WeChat
 * and OSS calls take none, so no caller identity reaches them. getOss returns its result as a
 * String.
 */
public interface MallService {
    /**
     * 首页轮播图;
     * @param token
     * @return
     */
    JsonResult<BannerVO> getBanner(String token);
    /**
     * 小程序-商品列表;
     * @param token
     * @param giftPageListDTO
     * @return
     */
    JsonResult<GiftListVO> giftList(String token, GiftPageListDTO giftPageListDTO);
    /**
     * 查询超商分类;
     * @param token
     * @return
     */
    JsonResult<List<SuperStoreIconVO>> superStore(String token);

    /**
     * 商品详情查询;
     * @param getGoodsDetailDTO
     * @return
     */
    JsonResult<GoodsDetailVO> getGoodsDetail(GetGoodsDetailDTO getGoodsDetailDTO);

    /**
     * 查询客服的联系方式（微信号）;
     * @return
     */
    JsonResult<ServiceWXVO> getServiceWX();

    /**
     *  上传图片到oss;
     * @param getOssDTO
     * @return
     */
    JsonResult<String> getOss(GetOssDTO getOssDTO);
}
