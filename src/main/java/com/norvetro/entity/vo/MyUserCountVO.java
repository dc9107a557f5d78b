/*
 * Reports recommendation counts for a user as Integer values that may be null: direct, indirect
 * and a total. The setters return this for chaining, and equals, hashCode and toString all use the
 * three fields.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @Description: 我的推荐总数
 */
@ApiModel("我的推荐总数")
public class MyUserCountVO implements Serializable {

    @ApiModelProperty("直推用户数")
    private Integer subordinateCount;

    @ApiModelProperty("间推用户数")
    private Integer recommendCount;

    /**
     * Stored as given; nothing here derives it from the other two counts, so whoever fills the
     * object keeps the three consistent.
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
        // Lets a subclass that narrows canEqual refuse equality in both directions, which keeps
        // equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisSubordinateCount = this.getSubordinateCount();
        Object otherSubordinateCount = other.getSubordinateCount();
        // Integer.equals compares values, not identity, so two separately boxed 200s still match,
        // where == would not once values pass the small-integer cache.
        if (thisSubordinateCount == null ? otherSubordinateCount != null : !thisSubordinateCount.equals(otherSubordinateCount)) {
            return false;
        }
        Object thisRecommendCount = this.getRecommendCount();
        Object otherRecommendCount = other.getRecommendCount();
        if (thisRecommendCount == null ? otherRecommendCount != null : !thisRecommendCount.equals(otherRecommendCount)) {
            return false;
        }
        Object thisTotalCount = this.getTotalCount();
        Object otherTotalCount = other.getTotalCount();
        if (thisTotalCount == null ? otherTotalCount != null : !thisTotalCount.equals(otherTotalCount)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof MyUserCountVO;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode is the value itself. Counts of 2, 3 and 5 give 1*59+2=61, then
        // 61*59+3=3602, then 3602*59+5=212523. With all three null the steps are 102, 6061 and
        // 357642.
        final int PRIME = 59;
        int result = 1;
        Object thisSubordinateCount = this.getSubordinateCount();
        result = result * PRIME + (thisSubordinateCount == null ? 43 : thisSubordinateCount.hashCode());
        Object thisRecommendCount = this.getRecommendCount();
        result = result * PRIME + (thisRecommendCount == null ? 43 : thisRecommendCount.hashCode());
        Object thisTotalCount = this.getTotalCount();
        result = result * PRIME + (thisTotalCount == null ? 43 : thisTotalCount.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MyUserCountVO(subordinateCount=" + this.getSubordinateCount() + ", recommendCount=" + this.getRecommendCount() + ", totalCount=" + this.getTotalCount() + ")";
    }
}
