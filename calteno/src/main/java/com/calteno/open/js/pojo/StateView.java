/*
 * Describes a page state view with title, message, type and button text; valid() accepts only the
 * exact strings loading, error and content, so null or any other value fails.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class StateView {

    public String title;

    public String message;

    public String type;

    public String buttonText;

    public boolean valid() {
        return Type.LOADING.equals(type) || Type.ERROR.equals(type) || Type.CONTENT.equals(type);
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {

        String LOADING = "loading";
        String ERROR = "error";
        String CONTENT = "content";

    }

}
