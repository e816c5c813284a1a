/*
 * Groups int constants in annotation types for the emotion package kind, the package status
 * (normal or expired) and the emoji list kind (normal or recent).
 */
package com.calteno.open.emotionkeyboard.model;

public interface IEmotionType {

    @interface EmotionPackageType {
        int TYPE_QQGG = 0;
        int TYPE_EMOJ = 1;
    }

    @interface EmotionPackageStatus {

        int NORMAL_STATUS = 0;

        int EXPIRED_STATUS = 1;
    }

    @interface EmojType {
        int NORMAL_EMOJ = 0;
        int RECENT_EMOJ = 1;
    }
}
