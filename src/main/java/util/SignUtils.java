package util;

import com.rentalia.base.model.ClientInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signatures of the socket auth requests: lowercase hex SHA-256 of
 * id|device_id|version|timestamp|p_ver|kind|secret, where id is the session (kind "auth") or the uuid of a guide
 * auth (kind "guide").
 */
public class SignUtils {

    public static String signAuth(String session, String secret, ClientInfo clientInfo, String timestamp, int pVer, boolean guide) {
        return sign(session, secret, clientInfo, timestamp, pVer, guide);
    }

    public static String signGuideAuth(String uuid, String secret, ClientInfo clientInfo, String timestamp, int pVer, boolean guide) {
        return sign(uuid, secret, clientInfo, timestamp, pVer, guide);
    }

    private static String sign(String id, String secret, ClientInfo clientInfo, String timestamp, int pVer, boolean guide) {
        String text = id + "|" + clientInfo.getDevice_id() + "|" + clientInfo.getVersion() + "|" + timestamp + "|" + pVer
                + "|" + (guide ? "guide" : "auth") + "|" + secret;
        return sha256Hex(text);
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
