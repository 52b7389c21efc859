/*
 * Callbacks for receiving channel ids from the server or an error message.
 */
package com.lorsanex.xinhua_de.mvp.view;

import com.lorsanex.xinhua_de.bean.ChannelIdBean;

public interface ChannelIdView {
    void onChannelIdLoaded(ChannelIdBean bean);

    void onChannelIdError(String message);
}
