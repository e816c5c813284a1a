package com.calteno.mvvm.livedata.pojo;

public enum Status {
    SUCCESS, FAILURE, LOADING, PLACEHOLDER
}
