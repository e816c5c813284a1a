package com.calteno.open.search.model;

/**
 * One suggested query, parsed from the suggestion answer's {"name": ...} items.
 */
public class SuggestModel extends BaseModel {
}
