package com.calteno.open.seer.annotation;

import java.lang.annotation.Annotation;

public class AnnotationUtils {
    /** Fallback used when the object's class carries no {@link Page} annotation. */
    public static final Page DEFAULT_PAGE = new Page() {

        @Override
        public Class<? extends Annotation> annotationType() {
            return Page.class;
        }

        @Override
        public String name() {
            return "";
        }

        @Override
        public String description() {
            return "";
        }

        @Override
        public String bizPage() {
            return "";
        }

        @Override
        public String bizType() {
            return "";
        }

        @Override
        public int priority() {
            return 1;
        }
    };

    /**
     * Reads Page from the runtime class of pageCtx, which must not be null. When the class has no
     * Page, the shared DEFAULT_PAGE is returned, so callers get empty strings and priority 1
     * instead of null.
     */
    public static Page findPage(Object pageCtx) {
        Page page = pageCtx.getClass().getAnnotation(Page.class);
        return page == null ? DEFAULT_PAGE : page;
    }

    public static String getName(Object pageCtx) {
        return findPage(pageCtx).name();
    }

    public static String getDescription(Object pageCtx) {
        return findPage(pageCtx).description();
    }

    public static String getBizPage(Object pageCtx) {
        return findPage(pageCtx).bizPage();
    }

    public static String getBizType(Object pageCtx) {
        return findPage(pageCtx).bizType();
    }

    public static int getPriority(Object pageCtx) {
        return findPage(pageCtx).priority();
    }
    /** The spm's A part (the business) when the intent gives none: the page's bizType. */
    public static String getA(Object pageCtx) {
        return findPage(pageCtx).bizType();
    }

    /** The spm's B part (the page) when the intent gives none: the page's bizPage. */
    public static String getB(Object pageCtx) {
        return findPage(pageCtx).bizPage();
    }
}
