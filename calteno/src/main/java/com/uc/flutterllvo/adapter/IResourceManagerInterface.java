/*
 * Contract to load filter resources and to release the manager afterwards.
 */
package com.uc.flutterllvo.adapter;

public interface IResourceManagerInterface {
    public void loadFilterResource();

    public void dispose();
}
