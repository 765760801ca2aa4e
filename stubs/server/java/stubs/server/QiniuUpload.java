package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the replacement server (see ReplacementServer): stands in for Qiniu's upload host, which the
 * app's Qiniu SDK (com.qiniu:qiniu-android-sdk 7.3.15) posts files to with the upload token the server
 * issued (GET user/{id}/upload_info). Answers the SDK's form upload (POST / as multipart/form-data with
 * the fields token, key, crc32 and file) and its resumable upload for files of 4 MB and more (POST
 * mkblk/{size}, bput/{ctx}/{offset}, mkfile/{size}/.../key/{base64 key}, each with the header
 * "Authorization: UpToken <token>"), and serves what was stored at GET files/{key}.
 * <p>
 * A token is "accessKey:sign:policy" as the SDK parses it: policy is the URL-safe Base64 of
 * {"scope":"bucket:key","deadline":s,"isPrefixalScope":0|1} and sign the URL-safe Base64 HMAC-SHA1 of
 * the encoded policy under this server's secret. An upload is kept only under a key its token allows.
 */
final class QiniuUpload implements HttpHandler {

    static final String ACCESS_KEY = "replacement";
    private static final byte[] SECRET = "replacement-upload-secret".getBytes(StandardCharsets.UTF_8);

    private final Store store;
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private final String host;

    QiniuUpload(Store store, String host) {
        this.store = store;
        this.host = host;
    }

    /** Issues a token for one key, or for every key under a prefix (several files under one token). */
    static String token(String bucket, String key, boolean prefix) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        policy.addProperty("isPrefixalScope", prefix ? 1 : 0);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + base64(hmac(encoded)) + ":" + encoded;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = Api.readAll(exchange.getRequestBody());
        JsonObject answer;
        int status = 200;
        try {
            synchronized (store) {
                // Stored uploads are served back from the same host that takes them, unlike Qiniu,
                // whose upload host only takes uploads while files are fetched from a bucket's
                // download domain.
                if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                    byte[] file = store.files.get(path.substring("/files/".length()));
                    Api.send(exchange, file == null ? 404 : 200, file, "application/octet-stream");
                    return;
                }
                answer = upload(exchange, path, body);
            }
        } catch (Api.Fail f) {
            status = f.status;
            answer = new JsonObject();
            answer.addProperty("error", f.getMessage());
        }
        System.out.println("[upload] " + exchange.getRequestMethod() + " " + path + " -> " + status);
        exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        Api.send(exchange, status, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private JsonObject upload(HttpExchange exchange, String path, byte[] body) {
        String[] parts = path.split("/");
        if (path.equals("/")) {
            Map<String, byte[]> form = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            byte[] file = form.get("file");
            String key = text(form.get("key"));
            String crc = text(form.get("crc32"));
            if (file == null || key == null) {
                throw new Api.Fail(400, 0, "file or key missing");
            }
            if (crc != null && Long.parseLong(crc) != crc32(file)) {
                throw new Api.Fail(406, 0, "crc32 not match");
            }
            return keep(text(form.get("token")), key, file);
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        token = token == null ? null : token.replaceFirst("^UpToken ", "");
        if (parts.length == 3 && parts[1].equals("mkblk")) {
            allowed(token, null);
            ByteArrayOutputStream block = new ByteArrayOutputStream();
            // The context is a fixed name per block and stays the same after each bput, unlike
            // Qiniu, which returns a new ctx after every chunk that the next bput and the mkfile
            // list must use.
            String ctx = "ctx" + blocks.size();
            blocks.put(ctx, block);
            return chunk(ctx, block, body);
        }
        if (parts.length == 4 && parts[1].equals("bput")) {
            allowed(token, null);
            ByteArrayOutputStream block = blocks.get(parts[2]);
            if (block == null || block.size() != Integer.parseInt(parts[3])) {
                throw new Api.Fail(701, 0, "no such block or offset");
            }
            return chunk(parts[2], block, body);
        }
        if (parts.length > 2 && parts[1].equals("mkfile")) {
            String key = null;
            for (int i = 3; i + 1 < parts.length; i += 2) {
                if (parts[i].equals("key")) {
                    key = new String(Base64.getUrlDecoder().decode(parts[i + 1]), StandardCharsets.UTF_8);
                }
            }
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
                ByteArrayOutputStream block = blocks.remove(ctx);
                if (block == null) {
                    throw new Api.Fail(701, 0, "no such block or offset");
                }
                file.write(block.toByteArray(), 0, block.size());
            }
            if (key == null || file.size() != Long.parseLong(parts[2])) {
                throw new Api.Fail(400, 0, "size or key mismatch");
            }
            return keep(token, key, file.toByteArray());
        }
        throw new Api.Fail(404, 0, "no such entry");
    }

    private JsonObject chunk(String ctx, ByteArrayOutputStream block, byte[] body) {
        block.write(body, 0, body.length);
        JsonObject answer = new JsonObject();
        answer.addProperty("ctx", ctx);
        answer.addProperty("checksum", sha1(body));
        answer.addProperty("crc32", crc32(body));
        answer.addProperty("offset", block.size());
        answer.addProperty("host", host);
        return answer;
    }

    private JsonObject keep(String token, String key, byte[] file) {
        allowed(token, key);
        store.files.put(key, file);
        System.out.println("[upload] stored " + key + " (" + file.length + " bytes)");
        JsonObject answer = new JsonObject();
        // The hash is the URL-safe Base64 of the file's plain SHA-1, unlike Qiniu's etag, which
        // puts a prefix byte before a SHA-1 and, for files over 4 MB, hashes the SHA-1s of the
        // blocks.
        answer.addProperty("hash", sha1(file));
        answer.addProperty("key", key);
        return answer;
    }

    /** Checks the token's signature and deadline, and that its scope allows the key (when given). */
    private static void allowed(String token, String key) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(base64(hmac(parts[2])))) {
            throw new Api.Fail(401, 0, "bad token");
        }
        JsonObject policy = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            throw new Api.Fail(401, 0, "expired token");
        }
        String scope = policy.get("scope").getAsString();
        String allowedKey = scope.substring(scope.indexOf(':') + 1);
        boolean prefix = policy.get("isPrefixalScope").getAsInt() == 1;
        if (key != null && !(prefix ? key.startsWith(allowedKey) : key.equals(allowedKey))) {
            throw new Api.Fail(403, 0, "key not allowed by token");
        }
    }

    /** The parts of a multipart/form-data body by field name. */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Api.Fail(400, 0, "not multipart");
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            byte[] value = new byte[next - 2 - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, value, 0, value.length);
            parts.put(name, value);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    private static String sha1(byte[] data) {
        try {
            return base64(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }
}
