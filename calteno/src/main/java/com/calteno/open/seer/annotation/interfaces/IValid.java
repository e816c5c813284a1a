package com.calteno.open.seer.annotation.interfaces;

public interface IValid<T> {
    boolean valid(T other);
}
