/*
 * Callbacks for the detail page: body content, full detail data, and load errors.
 */
package com.lorsanex.xinhua_de.mvp.view;

import com.lorsanex.xinhua_de.bean.home.EsHomeDetailsBean;

public interface DetailView {
    void showContent(String content);

    void setDetailBean(EsHomeDetailsBean bean);

    void onLoadError(String errorMsg);
}
