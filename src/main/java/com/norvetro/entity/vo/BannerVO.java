/*
 * Response carrying the list of banner image URLs, with Lombok accessors and chained setters.
 */
package com.norvetro.entity.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@Accessors(chain = true)
public class BannerVO implements Serializable {
    @ApiModelProperty("图片地址")
    private List<String> imgUrls;
}
