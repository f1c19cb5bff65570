/*
 * Holds a carrier and a network type and packs them into one byte, with the type in the high four
 * bits and the carrier in the low four. Each enum maps an integer code back to its constant
 * through a static map filled from values().
 */
package com.alibaba.cpush.codec.support;

import java.util.HashMap;
import java.util.Map;

public class NetworkInfo {

    public NetworkSP networkSP;

    public NetworkInfo(NetworkSP networkSP, NetworkType networkType) {

        this.networkSP = networkSP;
        this.networkType = networkType;
    }

    public NetworkType networkType;

    /**
     * A code with no matching constant leaves that field null, because from returns null for codes
     * that are not in the map.
     */
    public static NetworkInfo fromByte(byte b) {
        NetworkType type = NetworkType.from((b >> 4));
        NetworkSP sp = NetworkSP.from(b & 0xf);
        return new NetworkInfo(sp, type);
    }

    public byte toByte() {
        byte b = 0;
        // WIFI (2) with CHINA_MOBILE (2) gives 0x22. Every code is below 16, so the high bit stays
        // clear and the signed shift in fromByte recovers the type.
        b += (byte) this.networkType.code() << 4;
        b += (byte) this.networkSP.code();
        return b;
    }

    public enum NetworkSP {//运营商

        UNKNOWN(1), CHINA_MOBILE(2), CHINA_UNICOM(3), CHINA_TELECOM(4);

        private static Map<Integer, NetworkSP> map = new HashMap<>();

        private int code;

        NetworkSP(int code) {
            this.code = code;
        }

        static {
            for (NetworkSP sp : values()) {
                map.put(sp.code, sp);
            }
        }

        public static NetworkSP from(int code) {
            return map.get(code);
        }

        public final int code() {
            return code;
        }
    }

    public enum NetworkType {

        UNKNOWN(1), WIFI(2), G2(3), G3(4), G4(5);

        private static Map<Integer, NetworkType> map = new HashMap<>();

        private int code;

        NetworkType(int code) {
            this.code = code;
        }

        static {
            for (NetworkType type : values()) {
                map.put(type.code, type);
            }
        }

        public static NetworkType from(int code) {
            return map.get(code);
        }

        public final int code() {
            return this.code;
        }
    }
}
