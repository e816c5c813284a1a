/*
 * Provides the home top bar. AutoService registers the class as an ITopBarService provider,
 * getStyle reports style 0, and each initView call builds a new SearchTopBar.
 */
package com.calteno.open.searchimpl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.home.ITopBar;
import com.calteno.open.service.module.services.home.ITopBarService;

import unnamed.SearchTopBar;

@AutoService(ITopBarService.class)

public class SearchBarService implements ITopBarService {

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public ITopBar initView(@NonNull Context context) {
        return new SearchTopBar(context);
    }

}
