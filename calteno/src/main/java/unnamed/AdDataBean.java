package unnamed;

import com.calteno.open.ad.splash.SplashAd;

/**
 * One skin's ad (its resource.json): the ad's id and name, the link it opens and its image, whose
 * file is relative to the skin folder until AdConfigLoader prefixes it.
 */
public class AdDataBean {
    public String id;
    public String name;
    public String url;
    public SplashAd.Image image;
}
