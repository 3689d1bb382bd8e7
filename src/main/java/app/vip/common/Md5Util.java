/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hex.
 */
package app.vip.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    // MD5 hex digest of the string
    public static String md5(String message) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255, giving "ff". Values under
                // 16 get a leading zero, so 10 gives "0a", each byte yields two characters, and
                // the result has 32.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            digest = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return digest;
    }
}
