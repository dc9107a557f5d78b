// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.protobuf.util.JsonFormat;
import com.hs.productservice.api.kdb.proto.getdetailbyid.ProductServiceApiKdbGetDetailById;
import com.hs.productservice.api.proto.getlistbypage.ProductServiceApiGetListByPage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's product service: the catalogue in goods.json, a paged list by group and the detail.
 */
@RestController
public class ProductController {

    private final List<ProductServiceApiKdbGetDetailById.GoodsDetailVO> goods = new ArrayList<>();

    public ProductController(ObjectMapper mapper, @Value("${stub.data-dir}") String dataDir) throws IOException {
        for (JsonNode node : mapper.readTree(new File(dataDir, "goods.json"))) {
            ProductServiceApiKdbGetDetailById.GoodsDetailVO.Builder item = ProductServiceApiKdbGetDetailById.GoodsDetailVO.newBuilder();
            JsonFormat.parser().merge(node.toString(), item);
            goods.add(item.build());
        }
    }

    /**
     * The goods of a sku id, or null.
     */
    public ProductServiceApiKdbGetDetailById.GoodsDetailVO bySku(long skuId) {
        return goods.stream().filter(g -> g.getSkuId() == skuId).findFirst().orElse(null);
    }

    @PostMapping(value = "/productservice/productapi/hszy/goods/getListByPage", produces = PlatformStubApplication.PROTOBUF)
    public ProductServiceApiGetListByPage.GetListByPageResponseJsonResult getListByPage(@RequestBody ProductServiceApiGetListByPage.GetListByPageRequestDTO request) {
        if (request.getCurrentPage() < 1 || request.getPageSize() < 1) {
            return ProductServiceApiGetListByPage.GetListByPageResponseJsonResult.newBuilder().setStatus(400).setMsg("分页参数无效").build();
        }
        ProductServiceApiGetListByPage.GoodsPage.Builder page = ProductServiceApiGetListByPage.GoodsPage.newBuilder();
        goods.stream().filter(g -> g.getGoodGroup() == request.getGroup())
                .skip((long) (request.getCurrentPage() - 1) * request.getPageSize()).limit(request.getPageSize())
                .forEach(g -> page.addContent(ProductServiceApiGetListByPage.ViewGoodsUpVO.newBuilder()
                        .setGoodId(g.getGoodId()).setSkuId(g.getSkuId()).setTitle(g.getTitle()).setShortTitle(g.getShortTitle())
                        .setMainSquareImage(g.getMainSquareImage()).setPrice(g.getPrice()).setCostPrice(g.getCostPrice())
                        .setOriginalPrice(g.getOriginalPrice())));
        return ProductServiceApiGetListByPage.GetListByPageResponseJsonResult.newBuilder().setStatus(200).setData(page).build();
    }

    @PostMapping(value = "/productservice/productapi/kdb/goods/getDetailById", produces = PlatformStubApplication.PROTOBUF)
    public ProductServiceApiKdbGetDetailById.GetDetailByIdResponse getDetailById(@RequestBody ProductServiceApiKdbGetDetailById.GetDetailByIdRequest request) {
        return goods.stream().filter(g -> g.getGoodId() == request.getId()).findFirst()
                .map(g -> ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.newBuilder().setStatus(200).setData(g).build())
                .orElse(ProductServiceApiKdbGetDetailById.GetDetailByIdResponse.newBuilder().setStatus(404).setMsg("商品不存在").build());
    }
}
