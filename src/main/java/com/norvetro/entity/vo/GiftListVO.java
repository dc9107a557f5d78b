/*
 * Wraps a list of gifts; @Accessors(chain = true) makes setters return this for chaining.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
@ApiModel("礼品列表")
public class GiftListVO implements Serializable {
    private List<GiftVO> giftList;
}
