/*
 * Callbacks for a delete request succeeding or failing.
 */
package com.lorsanex.xinhua_de.mvp.view;

public interface DeleteView {
    void onDeleteSuccess();

    void onDeleteError(String errorMsg);
}
