/*
 * Adds showing and hiding the controls, plus their layout, dimensions and timeout, to
 * VideoControlCallback.
 */
package player.controller.ui;

public interface ExtendedControlCallback extends VideoControlCallback {
    public void show();
    public void hide();
    public void setLayout(int layout);
    public void setDimensions(int width, int height, int margin);
    public void setTimeout(int duration);
}
