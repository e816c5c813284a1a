package unnamed;

import android.widget.ImageView;

// Each task forwards recycle and cancel to the next task in the chain.
public abstract class ChainedImageTask {
    public ChainedImageTask next;
    public abstract void display(ImageView imageView);

    public void recycle(){
        if(next != null)
            next.recycle();
    }

    public void cancel(){
        if(next != null)
            next.cancel();
    }

    /**
     * This replaces any existing successor rather than appending to it. A cycle would make recycle
     * and cancel recurse endlessly.
     */
    public void setNext(ChainedImageTask next) {
        this.next = next;
    }

}
