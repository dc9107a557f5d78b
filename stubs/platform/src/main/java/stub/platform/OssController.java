// Stand-in for the remote platform (stubs/platform), written from the service's calls; not the platform's code.
package stub.platform;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriUtils;

/**
 * Stand-in for the OSS bucket: GET of an object, path-style (/{bucket}/{object}) as the SDK speaks to an IP
 * endpoint, read from the files under stub.oss-dir; a missing object gets OSS's NoSuchKey error reply.
 */
@RestController
public class OssController {

    private final Path root;

    public OssController(@Value("${stub.oss-dir}") String ossDir) {
        this.root = Paths.get(ossDir).toAbsolutePath().normalize();
    }

    @GetMapping("/{bucket}/**")
    public ResponseEntity<byte[]> getObject(@PathVariable String bucket, HttpServletRequest request) throws IOException {
        String key = UriUtils.decode(request.getRequestURI().substring(request.getContextPath().length() + bucket.length() + 2), "UTF-8");
        Path file = root.resolve(bucket).resolve(key).normalize();
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        if (!file.startsWith(root.resolve(bucket)) || !Files.isRegularFile(file)) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><RequestId>" + requestId + "</RequestId>"
                    + "<HostId>" + request.getServerName() + "</HostId><Key>" + key + "</Key></Error>";
            return ResponseEntity.status(404).contentType(MediaType.APPLICATION_XML).header("x-oss-request-id", requestId)
                    .body(error.getBytes("UTF-8"));
        }
        String contentType = Files.probeContentType(file);
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(contentType == null ? "application/octet-stream" : contentType))
                .header("x-oss-request-id", requestId).body(Files.readAllBytes(file));
    }
}
