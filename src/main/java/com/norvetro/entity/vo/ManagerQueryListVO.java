/*
 * Holds one row of the back-office order list, adding payment time, payment number, buyer mobile,
 * an uploaded payment voucher URL and a delivery address to the fields of QueryListVO. Values go
 * in through void setters, one statement each, and come out through the getters. equals, hashCode
 * and toString read only the five fields declared here.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("后台订单列表分页列表")
public class ManagerQueryListVO extends QueryListVO {

    @ApiModelProperty(value = "支付时间")
    private String payTime;

    @ApiModelProperty(value = "支付单号")
    private String payNo;

    @ApiModelProperty(value = "购买人手机")
    private String mobile;

    @ApiModelProperty(value = "用户上传的支付凭证")
    private String payUrl;

    @ApiModelProperty(value = "收货地址")
    private FrameworkOrderDetailMainAddressVO deliveryAddress;

    public String getPayTime() {
        return payTime;
    }

    /**
     * Overrides the parent accessor, so a call through a QueryListVO reference also returns the
     * payNo field declared in this class.
     */
    @Override
    public String getPayNo() {
        return payNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public FrameworkOrderDetailMainAddressVO getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Writes this class's payNo field; because the getter is overridden as well, reads and writes
     * stay paired on the same field.
     */
    @Override
    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setDeliveryAddress(FrameworkOrderDetailMainAddressVO deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManagerQueryListVO)) {
            return false;
        }
        ManagerQueryListVO other = (ManagerQueryListVO) o;
        // Asking the other object whether it accepts this one keeps equals symmetric: if a
        // subclass narrows canEqual, the match fails from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisPayTime = this.getPayTime();
        Object otherPayTime = other.getPayTime();
        // Null-safe comparison: two nulls match, a null and a non-null do not, and otherwise
        // String.equals decides; each field below follows the same pattern.
        if (thisPayTime == null ? otherPayTime != null : !thisPayTime.equals(otherPayTime)) {
            return false;
        }
        Object thisPayNo = this.getPayNo();
        Object otherPayNo = other.getPayNo();
        if (thisPayNo == null ? otherPayNo != null : !thisPayNo.equals(otherPayNo)) {
            return false;
        }
        Object thisMobile = this.getMobile();
        Object otherMobile = other.getMobile();
        if (thisMobile == null ? otherMobile != null : !thisMobile.equals(otherMobile)) {
            return false;
        }
        Object thisPayUrl = this.getPayUrl();
        Object otherPayUrl = other.getPayUrl();
        if (thisPayUrl == null ? otherPayUrl != null : !thisPayUrl.equals(otherPayUrl)) {
            return false;
        }
        Object thisDeliveryAddress = this.getDeliveryAddress();
        Object otherDeliveryAddress = other.getDeliveryAddress();
        // The address is compared through its own equals, so whether two addresses with the same
        // contents match is decided by FrameworkOrderDetailMainAddressVO.
        if (thisDeliveryAddress == null ? otherDeliveryAddress != null : !thisDeliveryAddress.equals(otherDeliveryAddress)) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof ManagerQueryListVO;
    }

    /**
     * Starts at 1, and for each field multiplies by 59 and adds that field's hash, or 43 for null.
     * With all five fields null it steps through 102, 6061, 357642 and 21100921, and ends at
     * 1244954382.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object thisPayTime = this.getPayTime();
        result = result * PRIME + (thisPayTime == null ? 43 : thisPayTime.hashCode());
        Object thisPayNo = this.getPayNo();
        result = result * PRIME + (thisPayNo == null ? 43 : thisPayNo.hashCode());
        Object thisMobile = this.getMobile();
        result = result * PRIME + (thisMobile == null ? 43 : thisMobile.hashCode());
        Object thisPayUrl = this.getPayUrl();
        result = result * PRIME + (thisPayUrl == null ? 43 : thisPayUrl.hashCode());
        Object thisDeliveryAddress = this.getDeliveryAddress();
        result = result * PRIME + (thisDeliveryAddress == null ? 43 : thisDeliveryAddress.hashCode());
        return result;
    }

    /**
     * Prints the five fields in declaration order; a null prints as the text null, and the address
     * uses its own toString.
     */
    @Override
    public String toString() {
        return "ManagerQueryListVO(payTime=" + this.getPayTime() + ", payNo=" + this.getPayNo() + ", mobile=" + this.getMobile() + ", payUrl=" + this.getPayUrl() + ", deliveryAddress=" + this.getDeliveryAddress() + ")";
    }
}
