package com.dratavia.account;

/**
 * Entry point of the account library (phone sign-up, login and password calls against the passport
 * service). init picks the debug or release setup and the client version sent with every request.
 */
public class AccountApi {

    /**
     * Client version sent as "version" with every request; init replaces it with the app's version name.
     */
    public static String VERSION = "1.0";

    static boolean debug = false;

    public static void init(boolean debugMode, String version) {
        debug = debugMode;
        if (version != null && version.length() > 0) {
            VERSION = version;
        }
    }
}
