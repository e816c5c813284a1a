package com.calteno.open.audio.outer.listener;

import com.calteno.open.audio.outer.constant.Business;

/** A player or listener bound to one business (radio, article, TTS ...). */
public interface IBusiness {
    Business getBusiness();

    void setBusiness(Business business);
}
