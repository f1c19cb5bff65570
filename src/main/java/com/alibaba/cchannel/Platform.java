/*
 * Enumerates platforms with fixed integer codes; from(int) looks a code up in a map filled once
 * from values() and returns null for an unknown code.
 */
package com.alibaba.cchannel;

import java.util.HashMap;
import java.util.Map;

public enum Platform {

	CCP(0),
	TAOBAO(1),
	ALIYUN(2),
	ALIPAY(3);

	private int code;
	private static Map<Integer,Platform> map=new HashMap<Integer, Platform>();
	static{
		for(Platform p:Platform.values()){
			map.put(p.code, p);
		}
	}
	Platform(int code){
		this.code=code;
	}
	public static Platform from(int i){
		return map.get(i);
	}
	public final int code(){
		return this.code;
	}
}
