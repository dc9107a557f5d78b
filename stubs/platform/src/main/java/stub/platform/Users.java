// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Stand-in store of the platform's users and their referral chain (each user's inviter).
 */
@Component
public class Users {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class User {
        public String channelUserId;
        public String mobile;
        public String mobileAreaCode = "86";
        public String inviteCode;
        public String nickName = "";
        public String realName = "";
        public String headImageUrl = "";
        public String registerRecommendUserId = "";
        public int userRole;
        public int sex;
        public long createTime;
        public long updateTime;
    }

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final SecureRandom random = new SecureRandom();

    private final Map<String, User> users = new LinkedHashMap<>();

    private int sequence = 10000;

    public Users(ObjectMapper mapper, @Value("${stub.data-dir}") String dataDir) {
        for (User user : PlatformStubApplication.readSeed(mapper, dataDir, "users.json", User.class)) {
            user.createTime = user.updateTime = System.currentTimeMillis();
            users.put(user.channelUserId, user);
        }
    }

    public synchronized User byId(String id) {
        return users.get(id);
    }

    public synchronized User byMobile(String mobile) {
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized User byInviteCode(String code) {
        return users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /**
     * A new user under the inviter, with a new id and invite code.
     */
    public synchronized User register(String mobile, String areaCode, String headImageUrl, int role, User inviter) {
        User user = new User();
        do {
            user.channelUserId = "U" + (++sequence);
        } while (users.containsKey(user.channelUserId));
        user.mobile = mobile;
        user.mobileAreaCode = areaCode.isEmpty() ? "86" : areaCode;
        user.headImageUrl = headImageUrl;
        user.userRole = role;
        user.registerRecommendUserId = inviter.channelUserId;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            user.inviteCode = code.toString();
        } while (byInviteCode(user.inviteCode) != null);
        user.createTime = user.updateTime = System.currentTimeMillis();
        users.put(user.channelUserId, user);
        return user;
    }

    /**
     * The users this user brought in.
     */
    public synchronized List<User> direct(String userId) {
        return users.values().stream().filter(u -> userId.equals(u.registerRecommendUserId)).collect(Collectors.toList());
    }

    /**
     * The users that this user's direct referrals brought in.
     */
    public synchronized List<User> indirect(String userId) {
        List<User> result = new ArrayList<>();
        for (User child : direct(userId)) {
            result.addAll(direct(child.channelUserId));
        }
        return result;
    }
}
