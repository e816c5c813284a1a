/*
 * Source-only int codes for unread message categories, from 0 (default) to 5 (system).
 */
package com.calteno.open.service.module.services.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MsgUnreadType {
    int DEFAULT = 0;
    int COMMENT = 1;//评论=跟帖、@、回复
    int QA = 2;//问答回复
    int THUMBUP = 3;//收获赞
    int PRIZE = 4;//中奖
    int SYSTEM = 5;//系统消息
}
