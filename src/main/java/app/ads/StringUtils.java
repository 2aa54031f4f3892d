/*
 * Helpers that turn arbitrary names into strings of a fixed form.
 */
package app.ads;

import java.security.MessageDigest;

/**
 * String helpers.
 */
public class StringUtils {

    /** A file-safe name for a URL or file name: the MD5 of it in hex. */
    public static String encodeName(String name) {
        try {
            // Gives 32 lowercase hex characters: each of the 16 digest bytes is masked to 0 to 255
            // and printed as two digits.
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails the decimal hashCode is used instead, which can be negative.
            return String.valueOf(name.hashCode());
        }
    }
}
