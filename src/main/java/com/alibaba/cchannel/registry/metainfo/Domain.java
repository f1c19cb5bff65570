/*
 * A value type named by a string, with four predefined instances kept in a shared static array.
 * Equality and hashing depend only on the name, so a fresh instance from valueOf equals the
 * matching constant. baseDomains and values both return that same array object, so writing into it
 * changes what every later caller sees.
 */
package com.alibaba.cchannel.registry.metainfo;

/**
 * All the system supported.
 */
public class Domain {
    public static Domain taobao = new Domain("taobao");
    public static Domain alipay = new Domain("alipay");
    public static Domain aliyun = new Domain("aliyun");
    public static Domain ccp = new Domain("ccp");


    public static Domain[] domains = {taobao, alipay, aliyun, ccp};
    private String name;

    public Domain(String name) {
        this.name = name;
    }


    public static Domain[] baseDomains() {
        return domains;

    }

    /**
     * Always creates a new instance and accepts any name. valueOf("taobao").equals(taobao) is
     * true, while == is false.
     */
    public static Domain valueOf(String name) {
        return new Domain(name);
    }

    public static Domain[] values() {
        return domains;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so a subclass instance never equals a Domain.
        if (getClass() != obj.getClass()) {
            return false;
        }
        Domain other = (Domain) obj;
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        return result;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        // This bare name, possibly null, is what Resource.toZkNamespace puts into its path.
        return name;
    }
}
