/*
 * On each click, describes the page being opened and hands it to the Seer tracker before returning
 * the event's args unchanged.
 */
package com.calteno.open.seer.adapter.tracker;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.adapter.event.model.PageDefinition;
import com.calteno.open.seer.adapter.event.model.SeerPageInfo;

import java.util.Map;

public class ClickTracker extends BaseSpmTracker<ClickEvent> {

    @Override
    public Map<String, String> handleEventArgs(ClickEvent event) {
        // The target page's business and page come from the click's next biz type and next biz
        // page, while the clicked element and module are kept as the previous element and module.
        PageDefinition definition = new PageDefinition()
                .setBusiness(event.getNextBizType())        //business设置
                .setPage(event.getNextBizPage())          //page设置
        ;
        SeerPageInfo seerPageInfo = new SeerPageInfo()
                .putArgs(event.getNextPageBizArgs())
                .setPreElement(event.getElement())                       //点击的控件
                .setPreModule(event.getModule())                        //所属的模块
                .setPageDefinition(definition)
                .putArgs(event.getNextPageBizArgs())
                ;
        Seer.getTracker().updateModuleAndElement(seerPageInfo);
        // Only a redirecting click also updates next-page properties; otherwise only module and
        // element are updated.
        if (event.isRedirect()) {
            Seer.getTracker().updateNextPageProperties(seerPageInfo);
        }
        return super.handleEventArgs(event);
    }



}
