/*
 * Wraps the server's latest-version record, holding the version code, name, change text and
 * download url in DataBean.
 */
package com.lorsanex.xinhua_de.bean;

import java.io.Serializable;

/**
 * 服务器上的最新版本
 */
public class VersionUpdateBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "VersionUpdateBean{" + data + "}";
    }

    /**
     * Serializable, so a DataBean can be put into an Intent or Bundle extra.
     */
    public static class DataBean implements Serializable {
        private int versionCode;
        private String versionName;
        private String content;
        private String url;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            // Example: code 12 and name "2.1" print as "12 2.1".
            return versionCode + " " + versionName;
        }
    }
}
