// Stand-in for the UC web core's holder of an embedded (same-layer) view.
package com.uc.webview.export.extension;

public interface IEmbedViewContainer {
}
