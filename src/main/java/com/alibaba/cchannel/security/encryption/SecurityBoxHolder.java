/*
 * Holds one process-wide SecurityBox that is set at most once, either by init or by the
 * platform-id getter creating a DefaultSecurityBox. Once set, it is never replaced.
 */
package com.alibaba.cchannel.security.encryption;

import com.alibaba.cchannel.security.encryption.impl.DefaultSecurityBox;

public class SecurityBoxHolder {
    private static volatile SecurityBox securityBox;
    
    /**
     * This read is unsynchronized and relies on the volatile field. It throws until init or the
     * platform-id getter has set the box.
     */
    public static SecurityBox getSecurityBox(){
        if (securityBox == null) {
            throw new IllegalStateException("securityBox isn't inited!");
        }
        return securityBox;
    }

    public static synchronized SecurityBox getSecurityBox(int platformId) {
        if (securityBox == null) {
            securityBox = new DefaultSecurityBox();
        }
        return securityBox;
    }

    public static synchronized void init(SecurityBox securityBox) {
        if (SecurityBoxHolder.securityBox == null) {
            SecurityBoxHolder.securityBox = securityBox;
        }
    }
}
