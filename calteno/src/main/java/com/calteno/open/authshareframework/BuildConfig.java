package com.calteno.open.authshareframework;

public final class BuildConfig {
}
