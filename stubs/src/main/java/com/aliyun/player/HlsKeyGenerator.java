package com.aliyun.player;

/**
 * Stand-in for the Aliyun engine's HLS key hook (the engine is not rebuilt): holds the listener the
 * engine would ask for encrypted streams' keys.
 */
public class HlsKeyGenerator {
    public interface OnKeyGenerateListener {
        byte[] getHlsKey(String keyGenUrl, String userData);

        void onHlsKeyInfoInit(String keyGenUrl, int time, String userData);
    }

    private static final HlsKeyGenerator INSTANCE = new HlsKeyGenerator();
    OnKeyGenerateListener listener;

    public static HlsKeyGenerator getInstance() {
        return INSTANCE;
    }

    public void setOnKeyGenerateListener(OnKeyGenerateListener listener) {
        this.listener = listener;
    }
}
