/*
 * A Resource variant tagged HSF at construction and identified by an interface name, a method name
 * and a secure flag. equals and hashCode use only these three fields and never consult the
 * superclass. Two instances that differ only in domain, id, version, address or schemas therefore
 * compare equal and hash alike. Keep the two methods over the same fields when adding state.
 */
package com.alibaba.cchannel.registry.metainfo;

public class HsfResource extends Resource {
    private static final long serialVersionUID = -2145111155793499267L;

    private String interfaceName;

    private String methodName;
    /**
     * New instances start with this flag false.
     */
    private boolean isSecure = false;


    public HsfResource() {
        // Sets the inherited resourceType, so every instance starts tagged HSF.
        setResourceType(ResourceType.HSF);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires the exact class, so subclasses never equal an HsfResource.
        if (getClass() != obj.getClass()) {
            return false;
        }

        HsfResource other = (HsfResource) obj;
        if (this.interfaceName == null) {
            if (other.interfaceName != null) {
                return false;
            }
        } else if (!this.interfaceName.equals(other.interfaceName)) {
            return false;
        }

        if (this.isSecure != other.isSecure) {
            return false;
        }

        if (this.methodName == null) {
            if (other.methodName != null) {
                return false;
            }
        } else if (!this.methodName.equals(other.methodName)) {
            return false;
        }

        return true;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((interfaceName == null) ? 0 : interfaceName.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false. With both names
        // null and the flag false, the result is ((31 + 0) * 31 + 1237) * 31 + 0 = 68138.
        result = prime * result + (isSecure ? 1231 : 1237);
        result = prime * result + ((methodName == null) ? 0 : methodName.hashCode());

        return result;
    }

    public boolean isSecure() {
        return isSecure;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setSecure(boolean isSecure) {
        this.isSecure = isSecure;
    }

    @Override
    public String toString() {
        return "HsfResource [interfaceName=" + interfaceName + ", methodName="
                + methodName + ", isSecure=" + isSecure + "]";
    }
}
