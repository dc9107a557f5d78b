// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Stand-in setting: the pay-code image address of each collecting developer id (stub.pay-code-img).
 */
@Component
@ConfigurationProperties(prefix = "stub")
public class PayCodeImages {

    private Map<String, String> payCodeImg = new LinkedHashMap<>();

    public Map<String, String> getPayCodeImg() {
        return payCodeImg;
    }

    public void setPayCodeImg(Map<String, String> payCodeImg) {
        this.payCodeImg = payCodeImg;
    }
}
