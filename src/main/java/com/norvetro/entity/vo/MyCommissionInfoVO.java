/*
 * Bundles an account balance, a withdrawable amount and a nested CommissionInfoVO into one
 * serializable result. The setters return the same instance, so a caller can build it in one
 * chain, such as new MyCommissionInfoVO().setBalance(b).setWithDrawMoney(w). equals, hashCode and
 * toString each cover all three fields.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description: 我的收益
 */
@ApiModel("我的收益")
public class MyCommissionInfoVO implements Serializable {

    @ApiModelProperty("账户余额")
    private BigDecimal balance;

    @ApiModelProperty("可提现金额")
    private BigDecimal withDrawMoney;

    @ApiModelProperty("收益详情")
    private CommissionInfoVO commissionInfoVO;

    public BigDecimal getBalance() {
        return balance;
    }

    public BigDecimal getWithDrawMoney() {
        return withDrawMoney;
    }

    public CommissionInfoVO getCommissionInfoVO() {
        return commissionInfoVO;
    }

    /**
     * Returns this so that calls can be chained; the other two setters follow the same pattern.
     */
    public MyCommissionInfoVO setBalance(BigDecimal balance) {
        this.balance = balance;
        return this;
    }

    public MyCommissionInfoVO setWithDrawMoney(BigDecimal withDrawMoney) {
        this.withDrawMoney = withDrawMoney;
        return this;
    }

    public MyCommissionInfoVO setCommissionInfoVO(CommissionInfoVO commissionInfoVO) {
        this.commissionInfoVO = commissionInfoVO;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MyCommissionInfoVO)) {
            return false;
        }
        MyCommissionInfoVO other = (MyCommissionInfoVO) o;
        // Lets a subclass that narrows canEqual refuse the match in both directions, which keeps
        // equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisBalance = this.getBalance();
        Object otherBalance = other.getBalance();
        // BigDecimal.equals also compares scale, so a balance of 1.0 does not equal a balance of
        // 1.00, and the two objects then compare unequal.
        if (thisBalance == null ? otherBalance != null : !thisBalance.equals(otherBalance)) {
            return false;
        }
        Object thisWithDrawMoney = this.getWithDrawMoney();
        Object otherWithDrawMoney = other.getWithDrawMoney();
        if (thisWithDrawMoney == null ? otherWithDrawMoney != null : !thisWithDrawMoney.equals(otherWithDrawMoney)) {
            return false;
        }
        Object thisCommissionInfoVO = this.getCommissionInfoVO();
        Object otherCommissionInfoVO = other.getCommissionInfoVO();
        if (thisCommissionInfoVO == null ? otherCommissionInfoVO != null : !thisCommissionInfoVO.equals(otherCommissionInfoVO)) {
            return false;
        }
        return true;
    }

    /**
     * Carries no Override annotation because no parent defines it; a subclass can override it to
     * limit which objects it may equal.
     */
    protected boolean canEqual(Object other) {
        return other instanceof MyCommissionInfoVO;
    }

    @Override
    public int hashCode() {
        // Uses the same 59 and 43 scheme. BigDecimal.hashCode also depends on scale, so it stays
        // consistent with equals for 1.0 versus 1.00.
        final int PRIME = 59;
        int result = 1;
        Object thisBalance = this.getBalance();
        result = result * PRIME + (thisBalance == null ? 43 : thisBalance.hashCode());
        Object thisWithDrawMoney = this.getWithDrawMoney();
        result = result * PRIME + (thisWithDrawMoney == null ? 43 : thisWithDrawMoney.hashCode());
        Object thisCommissionInfoVO = this.getCommissionInfoVO();
        result = result * PRIME + (thisCommissionInfoVO == null ? 43 : thisCommissionInfoVO.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "MyCommissionInfoVO(balance=" + this.getBalance() + ", withDrawMoney=" + this.getWithDrawMoney() + ", commissionInfoVO=" + this.getCommissionInfoVO() + ")";
    }
}
