package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Referral summary: a count for each tier plus the referred users themselves.
 */
@ApiModel("我的推荐列表")
public class MyUserListQueryVO implements Serializable {

    /**
     * All counts are stored values, not derived from userInfoList; nothing here makes totalCount
     * match userInfoList.size() or the sum of the tier counts.
     */
    @ApiModelProperty("总用户数")
    private Integer totalCount;

    @ApiModelProperty("店主数")
    private Integer shopkeeperCount;

    @ApiModelProperty("超级店主数")
    private Integer vipShopkeeperCount;

    @ApiModelProperty("城市合伙人数")
    private Integer cityPartnerCount;

    @ApiModelProperty("战略合伙人数")
    private Integer strategyPartnerCount;

    /**
     * May be null; a null list and an empty list are not equal and hash differently.
     */
    @ApiModelProperty("用户列表")
    private List<UserInfoVO> userInfoList;

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getShopkeeperCount() {
        return shopkeeperCount;
    }

    public Integer getVipShopkeeperCount() {
        return vipShopkeeperCount;
    }

    public Integer getCityPartnerCount() {
        return cityPartnerCount;
    }

    public Integer getStrategyPartnerCount() {
        return strategyPartnerCount;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<UserInfoVO> getUserInfoList() {
        return userInfoList;
    }

    public MyUserListQueryVO setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public MyUserListQueryVO setShopkeeperCount(Integer shopkeeperCount) {
        this.shopkeeperCount = shopkeeperCount;
        return this;
    }

    public MyUserListQueryVO setVipShopkeeperCount(Integer vipShopkeeperCount) {
        this.vipShopkeeperCount = vipShopkeeperCount;
        return this;
    }

    public MyUserListQueryVO setCityPartnerCount(Integer cityPartnerCount) {
        this.cityPartnerCount = cityPartnerCount;
        return this;
    }

    public MyUserListQueryVO setStrategyPartnerCount(Integer strategyPartnerCount) {
        this.strategyPartnerCount = strategyPartnerCount;
        return this;
    }

    /**
     * Keeps the caller's list reference as given; later changes to that list show here and change
     * equals and hashCode.
     */
    public MyUserListQueryVO setUserInfoList(List<UserInfoVO> userInfoList) {
        this.userInfoList = userInfoList;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MyUserListQueryVO)) {
            return false;
        }
        MyUserListQueryVO other = (MyUserListQueryVO) o;
        // Asking the other object lets a subclass that narrows canEqual refuse the match, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$totalCount = this.getTotalCount();
        Object other$totalCount = other.getTotalCount();
        if (this$totalCount == null ? other$totalCount != null : !this$totalCount.equals(other$totalCount)) {
            return false;
        }
        Object this$shopkeeperCount = this.getShopkeeperCount();
        Object other$shopkeeperCount = other.getShopkeeperCount();
        if (this$shopkeeperCount == null ? other$shopkeeperCount != null : !this$shopkeeperCount.equals(other$shopkeeperCount)) {
            return false;
        }
        Object this$vipShopkeeperCount = this.getVipShopkeeperCount();
        Object other$vipShopkeeperCount = other.getVipShopkeeperCount();
        if (this$vipShopkeeperCount == null ? other$vipShopkeeperCount != null : !this$vipShopkeeperCount.equals(other$vipShopkeeperCount)) {
            return false;
        }
        Object this$cityPartnerCount = this.getCityPartnerCount();
        Object other$cityPartnerCount = other.getCityPartnerCount();
        if (this$cityPartnerCount == null ? other$cityPartnerCount != null : !this$cityPartnerCount.equals(other$cityPartnerCount)) {
            return false;
        }
        Object this$strategyPartnerCount = this.getStrategyPartnerCount();
        Object other$strategyPartnerCount = other.getStrategyPartnerCount();
        if (this$strategyPartnerCount == null ? other$strategyPartnerCount != null : !this$strategyPartnerCount.equals(other$strategyPartnerCount)) {
            return false;
        }
        // List equality compares elements in order using UserInfoVO.equals, so the same users in
        // another order are not equal.
        Object this$userInfoList = this.getUserInfoList();
        Object other$userInfoList = other.getUserInfoList();
        if (this$userInfoList == null ? other$userInfoList != null : !this$userInfoList.equals(other$userInfoList)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MyUserListQueryVO;
    }

    /**
     * The fold wraps silently in int arithmetic. With all six fields null, five steps give
     * 1244954382, and 1244954382*59+43 overflows to 437864549.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $totalCount = this.getTotalCount();
        result = result * PRIME + ($totalCount == null ? 43 : $totalCount.hashCode());
        Object $shopkeeperCount = this.getShopkeeperCount();
        result = result * PRIME + ($shopkeeperCount == null ? 43 : $shopkeeperCount.hashCode());
        Object $vipShopkeeperCount = this.getVipShopkeeperCount();
        result = result * PRIME + ($vipShopkeeperCount == null ? 43 : $vipShopkeeperCount.hashCode());
        Object $cityPartnerCount = this.getCityPartnerCount();
        result = result * PRIME + ($cityPartnerCount == null ? 43 : $cityPartnerCount.hashCode());
        Object $strategyPartnerCount = this.getStrategyPartnerCount();
        result = result * PRIME + ($strategyPartnerCount == null ? 43 : $strategyPartnerCount.hashCode());
        Object $userInfoList = this.getUserInfoList();
        result = result * PRIME + ($userInfoList == null ? 43 : $userInfoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes every list element's toString, so the output grows with the number of users.
        return "MyUserListQueryVO(totalCount=" + this.getTotalCount() + ", shopkeeperCount=" + this.getShopkeeperCount() + ", vipShopkeeperCount=" + this.getVipShopkeeperCount() + ", cityPartnerCount=" + this.getCityPartnerCount() + ", strategyPartnerCount=" + this.getStrategyPartnerCount() + ", userInfoList=" + this.getUserInfoList() + ")";
    }
}
