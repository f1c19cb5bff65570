/*
 * Computes a file's SHA-1 digest by streaming it in 1 KB chunks and returns it as lowercase hex,
 * or null when opening or reading fails.
 */
package com.dratavia.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHasher {

    public static String computeSha1(String path) {
        InputStream is = null;
        String hash = null;
        byte[] buffer = new byte[1024];

        try {
            is = new FileInputStream(path);
            int read = 0;
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            // read starts at 0 so the loop runs at least once, and it ends when read returns -1 at
            // end of file.
            while (read != -1) {
                read = is.read(buffer);
                // A read of 0 bytes adds nothing to the digest.
                if(read > 0)
                digester.update(buffer, 0, read);
            }
            byte[] digest = digester.digest();
            hash = toHexString(digest);
        } catch (Exception e) {

        } finally {
            try {
                if(null != is) is.close();
            } catch (Exception e) {

            }
        }

        return hash;
    }

    /* Convert byte[] to hex string */
    private static String toHexString(byte[] digest) {
        String hexString = "";
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 gives every byte three hex digits, e.g. 0x0a becomes 10a, and dropping
            // the first digit keeps the leading zero, giving 0a.
            hexString +=
                Integer.toString( ( digest[i] & 0xff ) + 0x100, 16).substring( 1 );
        }
        return hexString.toLowerCase();
    }
}
