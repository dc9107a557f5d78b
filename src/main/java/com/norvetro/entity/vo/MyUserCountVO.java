package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @Description: 我的推荐总数
 */
@ApiModel("我的推荐总数")
public class MyUserCountVO implements Serializable {

    /**
     * The three counts are set independently; nothing here keeps totalCount equal to
     * subordinateCount plus recommendCount.
     */
    @ApiModelProperty("直推用户数")
    private Integer subordinateCount;

    @ApiModelProperty("间推用户数")
    private Integer recommendCount;

    /**
     * Null means not set and is distinct from 0 in equals, hashCode and toString.
     */
    @ApiModelProperty("总用户数")
    private Integer totalCount;

    public Integer getSubordinateCount() {
        return subordinateCount;
    }

    public Integer getRecommendCount() {
        return recommendCount;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     * Setters return this so the counts can be set in one chained expression.
     */
    public MyUserCountVO setSubordinateCount(Integer subordinateCount) {
        this.subordinateCount = subordinateCount;
        return this;
    }

    public MyUserCountVO setRecommendCount(Integer recommendCount) {
        this.recommendCount = recommendCount;
        return this;
    }

    public MyUserCountVO setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MyUserCountVO)) {
            return false;
        }
        MyUserCountVO other = (MyUserCountVO) o;
        // Asking the other object lets a subclass that narrows canEqual refuse the match, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$subordinateCount = this.getSubordinateCount();
        Object other$subordinateCount = other.getSubordinateCount();
        if (this$subordinateCount == null ? other$subordinateCount != null : !this$subordinateCount.equals(other$subordinateCount)) {
            return false;
        }
        Object this$recommendCount = this.getRecommendCount();
        Object other$recommendCount = other.getRecommendCount();
        if (this$recommendCount == null ? other$recommendCount != null : !this$recommendCount.equals(other$recommendCount)) {
            return false;
        }
        Object this$totalCount = this.getTotalCount();
        Object other$totalCount = other.getTotalCount();
        if (this$totalCount == null ? other$totalCount != null : !this$totalCount.equals(other$totalCount)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MyUserCountVO;
    }

    /**
     * All three null gives (1*59+43)*59+43 = 6061, while all three 0 gives 59*59*59 = 205379, so
     * null and zero hash differently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $subordinateCount = this.getSubordinateCount();
        result = result * PRIME + ($subordinateCount == null ? 43 : $subordinateCount.hashCode());
        Object $recommendCount = this.getRecommendCount();
        result = result * PRIME + ($recommendCount == null ? 43 : $recommendCount.hashCode());
        Object $totalCount = this.getTotalCount();
        result = result * PRIME + ($totalCount == null ? 43 : $totalCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MyUserCountVO(subordinateCount=" + this.getSubordinateCount() + ", recommendCount=" + this.getRecommendCount() + ", totalCount=" + this.getTotalCount() + ")";
    }
}
