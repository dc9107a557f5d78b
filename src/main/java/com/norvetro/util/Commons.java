/*
 * Holds shared constants: the back-office user id and two fixed, read-only lists for the home
 * page. The private constructor keeps the class from being created.
 */
package com.norvetro.util;

import com.norvetro.entity.vo.SuperStoreIconVO;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 公共常量
 */
public class Commons {

    private Commons() {
    }

    /**
     * 后台用户Id, 后台接口以请求头userId校验
     */
    public static final String BACKSTAGE_USER_ID = "wrwqrasgdafqwrqe121311";

    /**
     * 首页轮播图
     */
    public static final List<String> BANNERS = Collections.unmodifiableList(Arrays.asList(
            "https://assets.example/images/banner_gift.png",
            "https://assets.example/images/banner_invite.png"));

    /**
     * 超级店铺图标
     */
    public static final List<SuperStoreIconVO> superStoreIcons = Collections.unmodifiableList(Arrays.asList(
            new SuperStoreIconVO("礼品", "https://assets.example/images/icon_gift.png", "/pages/gift/list"),
            new SuperStoreIconVO("邀请", "https://assets.example/images/icon_invite.png", "/pages/user/invite"),
            new SuperStoreIconVO("收益", "https://assets.example/images/icon_commission.png", "/pages/commission/index")));
}
