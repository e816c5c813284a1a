/*
 * Id and name pair that ManuscriptEntity holds in the list read from the topic_tags key.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ManuscriptTopicTagsEntity
 */
@Keep
public class ManuscriptTopicTagsEntity implements Serializable {

    private static final long serialVersionUID = -5480764881008437164L;

    public long id;

    public String name;

}
