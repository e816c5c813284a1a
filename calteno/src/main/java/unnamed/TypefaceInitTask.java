package unnamed;

import com.calteno.open.initbase.BaseTask;

/** Loads the app's regular and bold typefaces once at start, before the first page draws text. */
public class TypefaceInitTask extends BaseTask {

    public TypefaceInitTask() {
        super("inittask_typeface", false);
    }

    @Override
    public void run() {
        TypefaceProvider.getTypeface();
        TypefaceProvider.getBoldTypeface();
    }
}
