/*
 * Holds settings for a page entrance: a Draft with title, content, media lists and flags, a Header
 * with title and more-link text, and a listener for the more view. Setters on the outer class
 * return the same object so calls can chain. The listener field is marked transient on the JVM, so
 * Java serialization and serializers that honor that modifier skip it. @Keep stops shrinking tools
 * from removing or renaming these classes and members.
 */
package com.calteno.open.service.module.services.editor

import android.app.Activity
import androidx.annotation.Keep
import com.calteno.open.service.module.services.draft.DraftBean

@Keep
class PageEntranceConfig {
    @JvmField var draft: Draft? = null
    @JvmField var header: Header? = null


    fun setDraft(draft: Draft?): PageEntranceConfig {
        this.draft = draft
        return this
    }

    fun setHeader(header: Header?): PageEntranceConfig {
        this.header = header
        return this
    }

    /**
     * Reads through header, so it is null when no header is set.
     */
    val moreLink: String?
        get() = header?.moreLink

    @Transient
    @JvmField var mPagEntranceListener: IPageEntranceListener? = null

    fun setPageEntranceListener(pagEntranceListener: IPageEntranceListener?): PageEntranceConfig {
        mPagEntranceListener = pagEntranceListener
        return this
    }

    @Keep
    class Header {
        @JvmField
        var moreLink: String? = null

        var moreText: String? = null
            set(value) {
                field = value
            }
            get() = field

        var title: String? = null
            set(value) {
                field = value
            }
            get() = field

        var moreTextColor: String? = null
            set(value) {
                field = value
            }
            get() = field

        /**
         * Sets the same property as the plain setter but returns this header so calls can chain.
         */
        fun setMoreTextColorAndReturn(moreTextColor: String?): Header {
            this.moreTextColor = moreTextColor
            return this
        }

        companion object
    }

    @Keep
    class Draft {
        @JvmField
        var title: String? = null

        /**
         * Stored as an int; isTitleEditable treats only 1 as true, so 0 or any other value such as
         * 2 reads as false.
         */
        var titleEditable: Int = 0
            set(value) {
                field = value
            }
            get() = field

        fun isTitleEditable(): Boolean {
            return titleEditable == 1
        }

        /**
         * Maps true to 1 and false to 0, so isTitleEditable afterwards returns the same boolean
         * that was passed in.
         */
        fun setTitleEditable(titleEditable: Boolean): Draft {
            this.titleEditable = if (titleEditable) 1 else 0
            return this
        }

        var content: String? = null
            set(value) {
                field = value
            }
            get() = field

        var images: List<PreviewImageInfo>? = null
            set(value) {
                field = value
            }
            get() = field

        var videos: List<PreViewVideoInfo>? = null
            set(value) {
                field = value
            }
            get() = field

        var types: String? = null
            set(value) {
                field = value
            }
            get() = field

        /**
         * Same int flag scheme as titleEditable: only 1 counts as supported.
         */
        var supportOnlineMedia: Int = 0
            set(value) {
                field = value
            }
            get() = field

        fun supportOnlineMedia(): Boolean {
            return supportOnlineMedia == 1
        }

        /**
         * Writes 1 or 0, which supportOnlineMedia() reads back as true or false.
         */
        fun setSupportOnlineMedia(supportOnlineMedia: Boolean): Draft {
            this.supportOnlineMedia = if (supportOnlineMedia) 1 else 0
            return this
        }

        companion object
    }

    interface IPageEntranceListener {
        fun onMoreViewClick(
            activity: Activity,
            draftBean: DraftBean
        ): Boolean
    }

    companion object
}
