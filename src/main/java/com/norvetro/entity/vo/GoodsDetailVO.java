/*
 * A serializable detail view of one goods item that carries stock, pricing, sale and display
 * windows, purchase limits, supplier and status data to API callers. It holds no behaviour of its
 * own. Lombok generates the accessors, equals, hashCode and toString, and the Swagger annotations
 * supply the field descriptions for the generated API documentation.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * With chained accessors, each generated setter returns this, so a caller can write new
 * GoodsDetailVO().setSkuId(a).setPrice(b).
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "商品详情")
public class GoodsDetailVO implements Serializable {
    /**
     * The stock counts here and further down are independent fields, and nothing in this class
     * derives one from another, so the code that fills them must keep them consistent.
     */
    @ApiModelProperty(value = "现货库存")
    private Integer currentQty;
    @ApiModelProperty(value = "总库存")
    private Integer totalQty;
    @ApiModelProperty(value = "商品ID")
    private String goodId;
    @ApiModelProperty(value = "SKUID")
    private String skuId;
    @ApiModelProperty(value = "商品编码")
    private String goodCode;
    @ApiModelProperty(value = "店铺ID")
    private Long storeId;
    @ApiModelProperty(value = "类型（1-社区团购；2-代发货）")
    private Integer goodGroup;
    @ApiModelProperty(value = "业务类型（1-普通商品；2-秒杀商品；3-新人专属；4-团长专属）")
    private Integer type;
    @ApiModelProperty(value = "二级商品分类ID")
    private String goodsCategoryId;
    /**
     * The annotation has no value, so the API docs list this field without any description.
     */
    @ApiModelProperty
    private String goodsCategoryParentId;
    @ApiModelProperty(value = "短标题")
    private String shortTitle;
    @ApiModelProperty(value = "标题")
    private String title;
    @ApiModelProperty(value = "商品展示图")
    private List<String> detailImages;
    @ApiModelProperty(value = "视频")
    private List<String> videos;
    /**
     * The money fields are primitive double, so an unset price reads as 0.0 rather than null,
     * unlike the Integer fields, which stay null when unset.
     */
    @ApiModelProperty(value = "原价")
    private double originalPrice;
    @ApiModelProperty(value = "销售价")
    private double price;
    @ApiModelProperty(value = "成本价")
    private double costPrice;
    @ApiModelProperty(value = "正方形主图")
    private String mainSquareImage;
    @ApiModelProperty(value = "长方形主图")
    private String mainRectangleImage;
    @ApiModelProperty(value = "商品标签")
    private String goodsTag;
    /**
     * These time fields are boxed Long, so a missing window is null rather than zero.
     */
    @ApiModelProperty(value = "销售开始时间")
    private Long goodsSalesBeginTime;
    @ApiModelProperty(value = "销售结束时间")
    private Long goodsSalesEndTime;
    @ApiModelProperty(value = "展示开始时间")
    private Long goodsShowBeginTime;
    @ApiModelProperty(value = "展示结束时间")
    private Long goodsShowEndTime;
    @ApiModelProperty(value = "最低起购数量")
    private Integer buyMinNumber;
    /**
     * Because this field is an Integer, null stays distinct from 0, and 0 is the value documented
     * as meaning no limit.
     */
    @ApiModelProperty(value = "最大购买数量（等于0则不限）")
    private Integer buyMaxNumber;
    @ApiModelProperty(value = "每人的限购数量（0为不限")
    private Integer restrictQty;
    @ApiModelProperty(value = "详情页富文本oss保存地址")
    private String goodsDetailOss;
    @ApiModelProperty(value = "是否已设置产品规格（0：否；1：是）")
    private Integer isSkued;
    @ApiModelProperty(value = "是否显示供应商（0-不显示；1-显示）")
    private Integer isShowSupplier;
    @ApiModelProperty(value = "供应商ID")
    private Long supplierId;
    @ApiModelProperty(value = "供应商名称")
    private String supplierName;
    @ApiModelProperty(value = "是否可以取消订单（0-不可以；1-可以）")
    private Integer isCancel;
    @ApiModelProperty(value = "是否热销 0-否 1-是")
    private Integer isHot;
    @ApiModelProperty(value = "销量")
    private Integer salesCount;
    @ApiModelProperty(value = "访问次数")
    private Integer accessCount;
    /**
     * Negative codes are valid values here, so checks such as status > 0 separate listed and
     * pre-listed items from removed or frozen ones.
     */
    @ApiModelProperty(value = "商品状态：0-待审核；1-上架；2-预上架；-1-下架；-2-冻结；")
    private Integer status;
    @ApiModelProperty(value = "所有商品全局排序")
    private Integer sort;
    @ApiModelProperty(value = "可用库存")
    private Integer usableQty;
    @ApiModelProperty(value = "预占库存")
    private Integer orderQty;
    @ApiModelProperty(value = "关联商品")
    private Long relationGoodId;
    @ApiModelProperty(value = "商品售后类型")
    private String afterSaleType;
    @ApiModelProperty(value = "是否售罄, 0: 否, 1: 是")
    private Integer issoldout;
    @ApiModelProperty(value = "推广费")
    private double extensionFee;
    @ApiModelProperty(value = "总佣金")
    private double totalCommission;
    /**
     * The field is a primitive double used as a 0/1 flag, so an unset value is 0.0, which agrees
     * with the documented default of 0.
     */
    @ApiModelProperty(value = "商品是否需要地址（0：否；1：是）, 默认0")
    private double needAddress;
}
