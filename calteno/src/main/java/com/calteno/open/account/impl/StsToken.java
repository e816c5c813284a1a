/*
 * Plain data holder for an endpoint, bucket name, CDN domain, ak, sk and token, all public mutable
 * strings with no validation; @Keep stops shrinking tools from removing or renaming the class.
 */
package com.calteno.open.account.impl;

import androidx.annotation.Keep;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@Keep
public class StsToken{
    private static transient IpChange $ipChange;
   public  String endpoint;
    public String bucketName;
    public String cdnDomain;
    public String ak;
    public String sk;
    public String token;

    @Override
    public String toString() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "18699")) {
            return (String) change.ipc$dispatch("18699", new Object[]{this});
        }

        // Quotes every field in declaration order, and unset fields print as 'null'.
        return "StsToken{" +
                "endpoint='" + endpoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", cdnDomain='" + cdnDomain + '\'' +
                ", ak='" + ak + '\'' +
                ", sk='" + sk + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
