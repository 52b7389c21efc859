/*
 * Callbacks for recording one article view and its failure.
 */
package com.lorsanex.xinhua_de.mvp.view;

public interface BrowseView {
    void addSuccess();

    void addError(String errorMsg);
}
