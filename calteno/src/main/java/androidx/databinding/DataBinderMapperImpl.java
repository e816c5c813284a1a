package androidx.databinding;

/**
 * The app's root data-binding mapper, which data binding's build step writes into the app and DataBindingUtil looks
 * up by this name: the shell module's mapper, whose dependencies bring in every module's layouts.
 */
public class DataBinderMapperImpl extends com.calteno.open.shell.DataBinderMapperImpl {
}
