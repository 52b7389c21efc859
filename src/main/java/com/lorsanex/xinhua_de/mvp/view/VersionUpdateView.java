/*
 * Callbacks for version information loaded from the server or an error message.
 */
package com.lorsanex.xinhua_de.mvp.view;

import com.lorsanex.xinhua_de.bean.VersionUpdateBean;

public interface VersionUpdateView {
    void onVersionLoaded(VersionUpdateBean versionBean);

    void onVersionError(String message);
}
