/*
 * Holds the identity, common or user, that the model currently works under, and maps each identity
 * to its shared preferences, config preferences and storage directory. The single instance starts
 * as COMMON and is replaced by reset.
 */
package com.alibaba.android.agua.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaEnv;
import com.alibaba.android.agua.model.utils.AguaFileBizHelper;
import com.alibaba.android.agua.util.AguaSharedPreferences;
import com.alibaba.android.agua.util.AguaSharedPreferences.SharedPreferencesProxy;

import java.io.File;

public class AguaTokenHolder {
    /**
     * Volatile so that a change made on one thread is seen by readers on others.
     */
    private volatile IdentityToken mAguaToken = IdentityToken.COMMON;

    public static AguaTokenHolder getInstance() {
        return Holder.sInstance;
    }

    /**
     * Replaces the instance with a new COMMON one; code that kept the old reference still sees the
     * old token.
     */
    public static void reset() {
        Holder.reset();
    }

    public void changeToken(@NonNull IdentityToken token) {
        mAguaToken = token;
    }

    public int configType() {
        return mAguaToken.configType();
    }

    public boolean isLogin() {
        return mAguaToken == IdentityToken.USER;
    }

    public IdentityToken token() {
        return mAguaToken;
    }

    public static class Holder {
        public static AguaTokenHolder sInstance = new AguaTokenHolder();

        private Holder() {
        }

        public static void reset() {
            sInstance = new AguaTokenHolder();
        }
    }

    public enum IdentityToken {
        COMMON() {
            @Nullable
            @Override
            public SharedPreferencesProxy sharePreferencesProxy() {
                return AguaSharedPreferences.commonInstance();
            }

            @Override
            @NonNull
            public String basePath() {
                // Resolves to <root>/common/ with a trailing separator.
                return AguaFileBizHelper.getRootPath() + File.separator
                        + "common" + File.separator;
            }

            @Nullable
            @Override
            public SharedPreferencesProxy configSharePreferencesProxy() {
                return AguaSharedPreferences.commonConfig();
            }
        },
        USER() {
            @Nullable
            @Override
            public SharedPreferencesProxy sharePreferencesProxy() {
                return AguaSharedPreferences.userInstance();
            }

            @NonNull
            @Override
            public String basePath() {
                // Resolves to <root>/<user id>/, reading the user id from the current config on
                // each call, so the path follows config changes.
                return AguaFileBizHelper.getRootPath() + File.separator
                        + AguaEnv.getInstance().getAguaConfig().getUserId() + File.separator;
            }

            @Nullable
            @Override
            public SharedPreferencesProxy configSharePreferencesProxy() {
                return AguaSharedPreferences.userConfig();
            }
        };

        // config type: 2 for user, 0 for common
        public int configType() {
            // valueOfConfigType reverses this mapping and treats every value except 0 as USER.
            return this == USER ? 2 : 0;
        }

        public static IdentityToken valueOfConfigType(int configType) {
            return configType == 0 ? COMMON : USER;
        }

        // data type: 1 for user, anything else for common
        public static IdentityToken valueOfDataType(int dataType) {
            // Data types use their own codes, so getBasePath(2) returns the common directory even
            // though 2 is USER's config type.
            return dataType == 1 ? USER : COMMON;
        }

        /**
         * Maps the config's token-valid flag to an identity: true means USER.
         */
        public static IdentityToken isTokenValid(boolean tokenValid) {
            return tokenValid ? USER : COMMON;
        }

        @NonNull
        public static String getBasePath(int dataType) {
            return valueOfDataType(dataType).basePath();
        }

        @Nullable
        public abstract SharedPreferencesProxy sharePreferencesProxy();

        @Nullable
        public abstract SharedPreferencesProxy configSharePreferencesProxy();

        @NonNull
        public abstract String basePath();
    }
}
