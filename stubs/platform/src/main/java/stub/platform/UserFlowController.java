// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.hs.user.flow.proto.UserMsgServiceProto;
import com.hs.user.flow.proto.VerificationCode;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Stand-in for the platform's user-flow service: image codes and SMS codes. The SMS gateway is not rebuilt:
 * a code is printed on this console. Each code checks once.
 */
@RestController
public class UserFlowController {

    private static final Logger log = LoggerFactory.getLogger(UserFlowController.class);

    private static final String IMAGE_CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();

    private final Set<String> imageCodes = new HashSet<>();

    private final Map<String, Integer> smsCodes = new HashMap<>();

    @PostMapping(value = "/user/flow/getVerificationCode", produces = PlatformStubApplication.PROTOBUF)
    public VerificationCode.GetVerificationCodeResponse getVerificationCode(@RequestBody VerificationCode.GetVerificationCodeRequest request) throws IOException {
        int width = request.getWidth();
        int height = request.getHeight();
        int count = request.getCodeCount();
        if (width <= 0 || height <= 0 || count <= 0) {
            return VerificationCode.GetVerificationCodeResponse.newBuilder().setCode(1).setMsg("图片尺寸或位数无效").build();
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(IMAGE_CODE_CHARS.charAt(random.nextInt(IMAGE_CODE_CHARS.length())));
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        for (int i = 0; i < request.getLineCount(); i++) {
            g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
            g.drawLine(random.nextInt(width), random.nextInt(height), random.nextInt(width), random.nextInt(height));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(8, height * 3 / 4)));
        int step = width / (count + 1);
        for (int i = 0; i < count; i++) {
            g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), step / 2 + i * step, height * 3 / 4);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        synchronized (imageCodes) {
            imageCodes.add(code.toString());
        }
        log.info("image code issued: {}", code);
        return VerificationCode.GetVerificationCodeResponse.newBuilder().setMsg("success")
                .setData(VerificationCode.VerificationCodeInfo.newBuilder().setImageBase64Str(Base64.getEncoder().encodeToString(png.toByteArray())))
                .build();
    }

    @PostMapping(value = "/user/flow/checkVerificationCode", produces = PlatformStubApplication.PROTOBUF)
    public VerificationCode.CheckVerificationCodeResponse checkVerificationCode(@RequestBody VerificationCode.CheckVerificationCodeRequest request) {
        boolean valid;
        synchronized (imageCodes) {
            valid = imageCodes.remove(request.getCode().toUpperCase());
        }
        return VerificationCode.CheckVerificationCodeResponse.newBuilder().setCode(valid ? 0 : 1).setMsg(valid ? "success" : "图形验证码不正确").build();
    }

    @PostMapping(value = "/user/flow/msg/generate", produces = PlatformStubApplication.PROTOBUF)
    public UserMsgServiceProto.UserMsgServiceResponse msgGenerate(@RequestBody UserMsgServiceProto.UserMsgServiceRequest request) {
        UserMsgServiceProto.ResponseCode.Builder responseCode = UserMsgServiceProto.ResponseCode.newBuilder();
        if (!request.getMobile().matches("1\\d{10}")) {
            responseCode.setCode(1).setMsg("手机号无效");
        } else {
            int code = 100000 + random.nextInt(900000);
            synchronized (smsCodes) {
                smsCodes.put(request.getMobile() + ":" + request.getInterfaceType(), code);
            }
            log.info("SMS to {} (type {}, template {}, ip {}): code {}", request.getMobile(), request.getInterfaceType(),
                    request.getTemplateId(), request.getUserIp(), code);
            responseCode.setMsg("RESP_CODE_SUCCESS");
        }
        return UserMsgServiceProto.UserMsgServiceResponse.newBuilder().setResponseCode(responseCode).build();
    }

    @PostMapping(value = "/user/flow/msg/check", produces = PlatformStubApplication.PROTOBUF)
    public UserMsgServiceProto.UserMsgCheckServiceResponse msgCheck(@RequestBody UserMsgServiceProto.UserMsgCheckServiceRequest request) {
        String key = request.getMobile() + ":" + request.getInterfaceType();
        boolean valid;
        synchronized (smsCodes) {
            valid = smsCodes.remove(key, request.getSmsCode());
        }
        return UserMsgServiceProto.UserMsgCheckServiceResponse.newBuilder().setIsSuccess(valid).setMsg(valid ? "success" : "验证码有误").build();
    }
}
