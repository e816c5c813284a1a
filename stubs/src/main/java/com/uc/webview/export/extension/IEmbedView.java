// Stand-in for the UC web core's embedded (same-layer) view.
package com.uc.webview.export.extension;

import android.view.View;

public interface IEmbedView {
    View getView();
}
