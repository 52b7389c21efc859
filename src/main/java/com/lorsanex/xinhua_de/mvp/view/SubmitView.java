/*
 * Callbacks for a submit request, with the result text or an error message.
 */
package com.lorsanex.xinhua_de.mvp.view;

public interface SubmitView {
    void onSubmitSuccess(String result);

    void onSubmitError(String errorMsg);
}
