/*
 * Source-retained int tags for kinds of audio business, used as the business argument when asking
 * for the current play item id.
 */
package com.calteno.open.service.module.services.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioBusiness {

    int ALL = 0;

    int UNKNOWN = 1;

    int RADIO = 2;

    int MUSIC = 3;

    int TTS = 4;

    int ARTICLE_MUSIC = 5;

    int LIAN_BO = 6;
}
