/*
 * Delivers a Result wrapping a value of type T through onResult.
 */
package com.calteno.open.foundation.utils.service;

import unnamed.Result;

public interface ICallback<T> {

    void onResult(Result<T> result);

}
