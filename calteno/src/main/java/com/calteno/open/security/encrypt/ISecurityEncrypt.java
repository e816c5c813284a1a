package com.calteno.open.security.encrypt;

public interface ISecurityEncrypt {
    String getKey(String key) throws Exception;
}
