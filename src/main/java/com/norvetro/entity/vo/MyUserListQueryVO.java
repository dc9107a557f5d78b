/*
 * Combines a list of recommended users with a total and a count for each level: shopkeeper, VIP
 * shopkeeper, city partner and strategy partner, following the Swagger labels. Callers fill it
 * with chained setters, each returning this, and read it back through the getters. equals and
 * hashCode cover every field, including the list, so two results match only when all the counts
 * match and the list contents match in order.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("我的推荐列表")
public class MyUserListQueryVO implements Serializable {

    /**
     * Kept apart from the per-level counts. Nothing here sums them, so the total is whatever the
     * caller sets and need not equal the sum of the four counts or the list size.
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
     * UserInfoVO decides element equality and hashing for the whole object, because List.equals
     * and List.hashCode delegate to each element.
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
     * Keeps the list reference as passed, so later adds or removes on that list also change this
     * object's equals and hashCode results.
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
        // Lets a subclass that narrows canEqual refuse the match from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisTotalCount = this.getTotalCount();
        Object otherTotalCount = other.getTotalCount();
        // The Integer counts compare by value; a null count matches only another null count, not
        // zero.
        if (thisTotalCount == null ? otherTotalCount != null : !thisTotalCount.equals(otherTotalCount)) {
            return false;
        }
        Object thisShopkeeperCount = this.getShopkeeperCount();
        Object otherShopkeeperCount = other.getShopkeeperCount();
        if (thisShopkeeperCount == null ? otherShopkeeperCount != null : !thisShopkeeperCount.equals(otherShopkeeperCount)) {
            return false;
        }
        Object thisVipShopkeeperCount = this.getVipShopkeeperCount();
        Object otherVipShopkeeperCount = other.getVipShopkeeperCount();
        if (thisVipShopkeeperCount == null ? otherVipShopkeeperCount != null : !thisVipShopkeeperCount.equals(otherVipShopkeeperCount)) {
            return false;
        }
        Object thisCityPartnerCount = this.getCityPartnerCount();
        Object otherCityPartnerCount = other.getCityPartnerCount();
        if (thisCityPartnerCount == null ? otherCityPartnerCount != null : !thisCityPartnerCount.equals(otherCityPartnerCount)) {
            return false;
        }
        Object thisStrategyPartnerCount = this.getStrategyPartnerCount();
        Object otherStrategyPartnerCount = other.getStrategyPartnerCount();
        if (thisStrategyPartnerCount == null ? otherStrategyPartnerCount != null : !thisStrategyPartnerCount.equals(otherStrategyPartnerCount)) {
            return false;
        }
        Object thisUserInfoList = this.getUserInfoList();
        Object otherUserInfoList = other.getUserInfoList();
        // List.equals compares size and then the elements pairwise in order. The same users in a
        // different order make the objects unequal, and a null list never equals an empty one.
        if (thisUserInfoList == null ? otherUserInfoList != null : !thisUserInfoList.equals(otherUserInfoList)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MyUserListQueryVO;
    }

    @Override
    public int hashCode() {
        // Seeded with 1; each field multiplies the running result by 59 and adds its own hash, or
        // 43 for null. With six fields the running value can exceed the int range, and it wraps
        // without error under Java int arithmetic.
        final int PRIME = 59;
        int result = 1;
        Object thisTotalCount = this.getTotalCount();
        result = result * PRIME + (thisTotalCount == null ? 43 : thisTotalCount.hashCode());
        Object thisShopkeeperCount = this.getShopkeeperCount();
        result = result * PRIME + (thisShopkeeperCount == null ? 43 : thisShopkeeperCount.hashCode());
        Object thisVipShopkeeperCount = this.getVipShopkeeperCount();
        result = result * PRIME + (thisVipShopkeeperCount == null ? 43 : thisVipShopkeeperCount.hashCode());
        Object thisCityPartnerCount = this.getCityPartnerCount();
        result = result * PRIME + (thisCityPartnerCount == null ? 43 : thisCityPartnerCount.hashCode());
        Object thisStrategyPartnerCount = this.getStrategyPartnerCount();
        result = result * PRIME + (thisStrategyPartnerCount == null ? 43 : thisStrategyPartnerCount.hashCode());
        Object thisUserInfoList = this.getUserInfoList();
        // List.hashCode folds in every element in order, so on each call this step takes time
        // proportional to the list length.
        result = result * PRIME + (thisUserInfoList == null ? 43 : thisUserInfoList.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MyUserListQueryVO(totalCount=" + this.getTotalCount() + ", shopkeeperCount=" + this.getShopkeeperCount() + ", vipShopkeeperCount=" + this.getVipShopkeeperCount() + ", cityPartnerCount=" + this.getCityPartnerCount() + ", strategyPartnerCount=" + this.getStrategyPartnerCount() + ", userInfoList=" + this.getUserInfoList() + ")";
    }
}
