package com.calteno.ocean_record.bean;

/** A sticker laid over the recorder's picture (written; no recorder reads anything of it). */
public class Paster {
}
