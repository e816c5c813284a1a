/*
 * Stand-in for the texture "j" of the customised Rajawali build that the panorama SDK was made with (the served
 * rajawali 1.1.970 lacks it): a texture over a GL texture that already exists, named by its id and size.
 */
package org.rajawali3d.materials.textures;

public class j extends Texture {
    public j(String name, int textureId, int width, int height) {
        super(name);
        setTextureId(textureId);
        setWidth(width);
        setHeight(height);
    }
}
