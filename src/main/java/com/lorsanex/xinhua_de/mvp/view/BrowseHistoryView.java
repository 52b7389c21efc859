/*
 * Callbacks for loading the browse history list and its failure.
 */
package com.lorsanex.xinhua_de.mvp.view;

public interface BrowseHistoryView {
    void onListUpdated();

    void onLoadError(String errorMsg);
}
