/*
 * Posts to the mall endpoints and checks the JSON they return. Banners and icons must match the
 * lists held in Commons, and gift pages and goods details come from the stubbed product client,
 * whose request is checked after each call. getOss reads named objects from the OSS server.
 */
package com.norvetro;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById.*;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage.*;
import com.norvetro.util.Commons;
import org.junit.jupiter.api.Test;

/** The /ddll/mall endpoints, getOss reading the local OSS server. */
class MallApiTest extends ApiTestBase {
    private static final String URL = "/ddll/mall/";

    @Test
    void banner_givesTheConfiguredBanners() throws Exception {
        // The image URLs must equal Commons.BANNERS element for element and in the same order.
        ok(post(URL + "banner", U)).andExpect(jsonPath("$.data.imgUrls").value(contains(Commons.BANNERS.toArray())));
    }

    @Test
    void superStore_givesTheConfiguredIcons() throws Exception {
        // contains demands exactly these three names in this order, so adding or reordering an
        // icon breaks the test.
        ok(post(URL + "superStore", U)).andExpect(jsonPath("$.data[*].name").value(contains("礼品", "邀请", "收益")))
                .andExpect(jsonPath("$.data[0].linkUrl").value(Commons.superStoreIcons.get(0).getLinkUrl()));
    }

    @Test
    void getServiceWX_givesTheServiceId() throws Exception {
        ok(post(URL + "getServiceWX", null)).andExpect(jsonPath("$.data.serviceWX").value("demo_service_01"));
    }

    @Test
    void giftList_givesThePageOfGroup6Goods() throws Exception {
        // goodId 11 and skuId 12 are numbers in the product answer but come out as strings in the
        // gift list, while price stays the number 9.9.
        when(product.getListByPage(any())).thenReturn(GetListByPageResponseJsonResult.newBuilder().setStatus(200)
                .setData(GoodsPage.newBuilder().addContent(ViewGoodsUpVO.newBuilder().setGoodId(11).setSkuId(12).setTitle("Tea")
                        .setMainSquareImage("http://img/t.png").setPrice(9.9))).build());
        ok(post(URL + "giftList", null, "pageNum", 2, "pageSize", 5))
                .andExpect(jsonPath("$.data.giftList[0].giftId").value("11")).andExpect(jsonPath("$.data.giftList[0].skuId").value("12"))
                .andExpect(jsonPath("$.data.giftList[0].imgUrl").value("http://img/t.png"))
                .andExpect(jsonPath("$.data.giftList[0].price").value(9.9));
        // The gift list asks for group 6, and the posted pageNum maps to currentPage.
        GetListByPageRequestDTO r = sent(product, "getListByPage");
        assertEquals(6, r.getGroup());
        assertEquals(2, r.getCurrentPage());
        assertEquals(5, r.getPageSize());
    }

    @Test
    void getGoodsDetail_givesThatGoodsDetail() throws Exception {
        when(product.getDetailById(any())).thenReturn(GetDetailByIdResponse.newBuilder().setStatus(200).setData(GoodsDetailVO.newBuilder()
                .setGoodId(11).setSkuId(12).setTitle("Tea").setUsableQty(7).setOrderQty(3).addDetailImages("http://img/d.png")).build());
        ok(post(URL + "getGoodsDetail", null, "goodId", "11")).andExpect(jsonPath("$.data.goodId").value("11"))
                .andExpect(jsonPath("$.data.title").value("Tea")).andExpect(jsonPath("$.data.usableQty").value(7))
                .andExpect(jsonPath("$.data.orderQty").value(3)).andExpect(jsonPath("$.data.detailImages[0]").value("http://img/d.png"));
        // The posted goodId string "11" is parsed into the numeric id of the detail request.
        assertEquals(11, ((GetDetailByIdRequest) sent(product, "getDetailById")).getId());
    }

    @Test
    void getOss_givesTheTextOfTheObject() throws Exception {
        // The data is the object's text as stored, with HTML markup and non-ASCII characters
        // included.
        ok(post(URL + "getOss", null, "html", "page.html")).andExpect(jsonPath("$.data").value("<p>你好</p>"));
    }

    @Test
    void getOss_refusesABlankOrUnknownName() throws Exception {
        // A name that is only a space counts as blank and gets its own message; a name the OSS
        // server does not hold gets the read-failure message instead.
        fails(post(URL + "getOss", null, "html", " "), "文本标题不能为空");
        fails(post(URL + "getOss", null, "html", "missing.html"), "获取富文本详情失败");
    }
}
