package com.calteno.open.uninet.api;

import androidx.annotation.NonNull;

import mtopsdk.network.domain.RequestBody;

import okhttp3.Request;

public interface IRequest2CmdStylePrinter {

    /**
     * Prints an OkHttp Request, with the mtopsdk request body passed separately.
     */
    void print(@NonNull Request request, RequestBody body);
}
