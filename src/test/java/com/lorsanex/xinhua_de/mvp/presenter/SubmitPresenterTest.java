/*
 * Drives SubmitPresenter against the test server through an anonymous SubmitView that stores
 * whichever callback fires in a field. Each test then runs the main thread with waitUntil until
 * that field is set.
 */
package com.lorsanex.xinhua_de.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorsanex.xinhua_de.AppTest;
import com.lorsanex.xinhua_de.mvp.view.SubmitView;

import org.junit.Test;

public class SubmitPresenterTest extends AppTest {
    private String success;
    private String error;

    private final SubmitPresenter presenter = new SubmitPresenter(new SubmitView() {
        @Override
        public void onSubmitSuccess(String result) {
            success = result;
        }

        @Override
        public void onSubmitError(String errorMsg) {
            error = errorMsg;
        }
    });

    @Test
    public void feedbackReachesServerAndItsReplyComesBack() {
        presenter.submit("Bitte mehr Wirtschaftsnachrichten");
        // The reply comes back on another thread, so the main looper must be idled before
        // onSubmitSuccess sets the field. Spaces are removed first, so only the JSON content is
        // compared.
        waitUntil(() -> success != null);
        assertEquals("{\"data\":{\"id\":1}}", success.replace(" ", ""));
    }

    @Test
    public void emptyContentReachesOnSubmitError() {
        presenter.submit("");
        waitUntil(() -> error != null);
        // An empty text must reach onSubmitError only; success still being null shows that no
        // success callback fired as well.
        assertNull(success);
    }
}
