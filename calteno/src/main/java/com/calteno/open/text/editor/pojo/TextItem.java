/*
 * Text block of a manuscript: an Item whose payload is a String, with its type set to Type.TEXT on
 * construction.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class TextItem extends Item<String> {

    public TextItem() {
        this.type = Type.TEXT;
    }

    @Override
    public void setData(@NonNull String data) {
        super.setData(data);
    }

}
