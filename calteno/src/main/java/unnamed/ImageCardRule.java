package unnamed;

/**
 * The special column's image card (149) rule: an item of the render stage's card type takes the
 * image card's style.
 */
public class ImageCardRule extends CardRule {

    public ImageCardRule() {
        super(LaunchStageConstants.STAGE_RENDER, 149);
    }
}
