/* Stand-in for the Taobao AppLink SDK's exception. */
package com.taobao.applink.exception;

public class TBAppLinkException extends Exception {
	public TBAppLinkException(String message) {
		super(message);
	}
}
