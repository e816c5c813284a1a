package com.calteno.open.seer.util.reuse;

/**
 * An object a ReusablePool hands out again: fill sets it up, clean empties it before it goes back.
 */
public interface IReusable {
    void fill(Object... args);

    void clean();
}
