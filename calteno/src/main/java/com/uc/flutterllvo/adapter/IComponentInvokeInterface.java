/*
 * Single operation to load a component, returning a boolean outcome.
 */
package com.uc.flutterllvo.adapter;

public interface IComponentInvokeInterface {
    boolean loadComponent();
}
