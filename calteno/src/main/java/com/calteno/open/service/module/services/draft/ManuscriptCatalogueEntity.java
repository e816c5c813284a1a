/*
 * Catalogue entry pairing a numeric id with a name; id reads 0 when the data lacks it.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ManuscriptCatalogueEntity
 */
@Keep
public class ManuscriptCatalogueEntity implements Serializable {

    private static final long serialVersionUID = -5180764881008437164L;

    public long id;
    public String name;

}
