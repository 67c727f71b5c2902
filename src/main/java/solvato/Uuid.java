/*
 * Generates a 32-hex-digit identifier by hashing the local host name, the current time and a
 * random long with MD5, then formats it as upper-case groups of 8-4-4-4-12. Generation happens
 * once, in the constructor; toString only reformats the stored hash.
 */
package solvato;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Uuid {
    private String seed = "";
    private String hash = "";
    /**
     * These generators are static and shared by all instances; the plain Random is seeded from the
     * SecureRandom when the class loads.
     */
    private static Random random;
    private static SecureRandom secureRandom;
    private static String localHost;
    private Logger logger = Logger.getLogger(getClass().getName());

    static {
        secureRandom = new SecureRandom();
        long secureInitializer = secureRandom.nextLong();
        random = new Random(secureInitializer);
        try {
            // If the host cannot be resolved, localHost stays null and the seed begins with the
            // text null.
            localHost = InetAddress.getLocalHost().toString();
        } catch (UnknownHostException e) {
        }
    }

    public Uuid() {
        generate(false);
    }

    public Uuid(boolean secure) {
        generate(true);
    }

    private void generate(boolean secure) {
        MessageDigest md5 = null;
        StringBuffer sbValueBeforeMD5 = new StringBuffer();
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            logger.log(Level.WARNING, "", e);
        }
        try {
            long time = System.currentTimeMillis();
            long rand = 0;
            // The flag selects the source for this call: secureRandom directly, or the seeded
            // plain Random.
            rand = secure ? secureRandom.nextLong() : random.nextLong();

            sbValueBeforeMD5.append(localHost);
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(time));
            sbValueBeforeMD5.append(":");
            sbValueBeforeMD5.append(Long.toString(rand));

            seed = sbValueBeforeMD5.toString();
            md5.update(seed.getBytes());
            byte[] array = md5.digest();
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < array.length; ++j) {
                // Masking yields the unsigned byte value from 0 to 255, and the leading zero keeps
                // each byte at two digits (0x0A becomes 0a), so a completed hash is 32 characters.
                int b = array[j] & 0xFF;
                if (b < 0x10) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(b));
            }
            hash = sb.toString();
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    @Override
    public final String toString() {
        // Splits the 32 digits at offsets 8, 12, 16 and 20, giving five groups joined by dashes.
        String raw = hash.toUpperCase();
        StringBuffer buffer;
        (buffer = new StringBuffer()).append(raw.substring(0, 8));
        buffer.append("-");
        buffer.append(raw.substring(8, 12));
        buffer.append("-");
        buffer.append(raw.substring(12, 16));
        buffer.append("-");
        buffer.append(raw.substring(16, 20));
        buffer.append("-");
        buffer.append(raw.substring(20));
        return buffer.toString();
    }
}
