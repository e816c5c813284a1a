// Stand-in for the MTOP gateway SDK's switch config: keeps the SPDY switch (this stand-in always speaks plain HTTP).
package mtopsdk.mtop.global;

public class SwitchConfig {
    private static final SwitchConfig INSTANCE = new SwitchConfig();
    public volatile boolean globalSpdySwitchOpen = true;

    public static SwitchConfig getInstance() {
        return INSTANCE;
    }

    public void setGlobalSpdySwitchOpen(boolean open) {
        globalSpdySwitchOpen = open;
    }
}
