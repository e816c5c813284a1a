package com.alnonia.videotracker.entity;

/** What a live session learned while preparing. */
public class LiveMetaInfo {
}
