package com.calteno.open.seerbizimpl;

public final class BuildConfig {
}
