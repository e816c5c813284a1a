/*
 * Copies the "url" and "title" string extras of a CategoryListActivity's launching intent into its
 * public mUrl and mTitle fields whenever the router calls inject with that activity.
 */
package com.calteno.open.searchimpl;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is not a CategoryListActivity; an extra
        // missing from the intent leaves its field null.
        CategoryListActivity substitute = (CategoryListActivity)target;
        substitute.mUrl = substitute.getIntent().getStringExtra("url");
        substitute.mTitle = substitute.getIntent().getStringExtra("title");
    }
}
