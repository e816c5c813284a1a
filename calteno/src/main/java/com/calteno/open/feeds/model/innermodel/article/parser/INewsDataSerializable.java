/*
 * Converts a model to and from a raw ItemInfo, in both directions.
 */
package com.calteno.open.feeds.model.innermodel.article.parser;

import unnamed.ItemInfo;

public interface INewsDataSerializable {

    void convertFrom(ItemInfo rawInfo);

    void serializeTo(ItemInfo rawInfo);
}
