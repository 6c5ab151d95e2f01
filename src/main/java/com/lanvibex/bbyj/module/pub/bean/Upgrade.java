/*
 * Holds an update's version and download URL. equals and hashCode are both built from those two
 * fields, so equal objects hash alike in sets and maps, and desc takes no part in either.
 */
package com.lanvibex.bbyj.module.pub.bean;

import java.io.Serializable;

public class Upgrade implements Serializable{
    private String desc;   

    private String downurl;

    private String version;

    public String getVersion() {
        return version;
    }

    public void setUpdate(String version) {
        this.version = version;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the usual multiply-by-31 combination, where a null field adds 0; with both fields
        // null the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((version == null) ? 0 :version.hashCode());
        result = prime * result + ((downurl == null) ? 0 : downurl.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a plain Upgrade, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        Upgrade other = (Upgrade) obj;
        if (version == null) {
            if (other.version != null)
                return false;
        } else if (!version.equals( other.version))
            return false;
        if (downurl == null) {
            if (other.downurl != null)
                return false;
        } else if (!downurl.equals( other.downurl))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "Upgrade [update=" + version + ", version=" + downurl + "]";
    }
}
