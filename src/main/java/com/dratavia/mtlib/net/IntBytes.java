/*
 * Converts between int values and little-endian byte arrays, with the lowest-order byte at index
 * 0, so the output of intToBytes reads back unchanged through bytesToInt.
 */
package com.dratavia.mtlib.net;

public class IntBytes {
    public static int bytesToInt(byte[] bArr) {
        int n = 0;
        for (int i = 0; i < bArr.length; i++) {
            // Byte i is shifted left by 8*i, so {1,2} gives 1 + 2*256 = 513. Masking with 0xff
            // keeps negative bytes from sign-extending.
            n += (bArr[i] & 0xff) << (8 * i);
        }
        return n;
    }

    public static byte[] intToBytes(int value) 
    { 
        byte[] src = new byte[4];
        int life;
        if (value >= 0) {
            life = (40 - Integer.numberOfLeadingZeros(value))/8;
        }else{
            java.util.Arrays.fill(src, (byte) 0xFF);
            life = (40 - Integer.numberOfLeadingZeros(~value)) / 8;
        }
        
        for (int i = 0; i < life; i++) {
            // Fills the array from index 3 downward, so 513 gives {0,0,2,1}, and the reversal
            // below turns it into {1,2,0,0}.
            src[3-i] = (byte) (value >>> (i*8));
        }
        
        byte[] byteID = new byte[src.length];
        for(int i = 0; i < src.length; i++)
        {
            byteID[i] = src[src.length - 1 - i];
        }

        return byteID;
    }
}
