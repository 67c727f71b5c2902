package solvato;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of data: the request parameters of the info panel go out encoded, its image comes back encoded.
 */
public final class Base64Encoder {

    private Base64Encoder() {
    }

    public static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] decode(String text) {
        // the text of an XML element may be wrapped in lines
        return Base64.getMimeDecoder().decode(text.trim());
    }
}
