/*
 * Lets a caller set and read the top padding of the list content container.
 */
package com.calteno.open.feedsimpl.channel.single;

public interface IContentContainerHandler {


    /**
     * 更新列表容器的topPadding
     */
    void updateContentContainerTopPadding(int topPadding);

    /**
     * 获取当前列表容器的topPadding
     */
    int getCurrentContentContainerTopPadding();
}
