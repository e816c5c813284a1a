/*
 * Base for the render models: a scene object that nests a chain of empty layer objects and keeps
 * every mesh in the innermost layer. It also holds a camera and parallel arrays of meshes, image
 * materials and video materials. Subclasses fill meshes in initModel and the material arrays in
 * initMaterial, and buildModel runs both once, guarded by built. updateTexture then binds a
 * texture to every material of the matching kind and gives mesh i material i, so the arrays must
 * line up by index.
 */
package com.melsatra.insta360.sdk.render.renderer.model;

import android.util.Log;

import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.util.CameraFactory;

import java.util.ArrayList;
import java.util.List;

import org.rajawali3d.Object3D;
import org.rajawali3d.cameras.Camera;
import org.rajawali3d.materials.Material;
import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.StreamingTexture;

public abstract class RenderModel extends Object3D {

    /**
     * Segment counts and the sphere radius that subclasses use when they build geometry.
     */
    public static final int DEFAULT_SEGMENTS_W = 100;
    public static final int DEFAULT_SEGMENTS_H = 50;

    public static final int DEFAULT_RADIUS = 800;

    /**
     * The int constructor overwrites this value before use, and the no-arg constructor builds
     * three layers.
     */
    private int layerCount = 3;
    protected List<Object3D> layers = null;
    protected Camera camera;

    protected boolean built = false;
    protected Material[] imageMaterials = null;
    protected Material[] videoMaterials = null;
    /**
     * initModel fills this array, and updateTexture indexes both material arrays with the same
     * index as this array.
     */
    protected Object3D[] meshes = null;
    protected ATexture texture = null;

    public Camera getCamera() {
        return camera;
    }

    public void switchCamera(Camera camera) {
        this.camera = camera;
    }

    public RenderModel() {
        layers = new ArrayList<>();
        Object3D parent = this;
        Object3D current = null;
        // Chains the layers. The first layer is added to this object through super.addChild,
        // because the overridden addChild would look up the last layer in a list that is still
        // empty. Each later layer is added to the one before it, so getLayerAt(0) is the outermost
        // layer.
        for (int i = 0; i < layerCount; i++) {
            current = new Object3D();
            if (parent.equals(this)) {
                super.addChild(current);
            } else {
                parent.addChild(current);
            }
            layers.add(current);
            parent = current;
        }
        // Only this constructor sets a default camera; the int constructor leaves camera null for
        // subclasses to set.
        camera = CameraFactory.createDefaultCamera();
    }

    /**
     * 实例化一个包含不同层级的渲染模型。
     */
    public RenderModel(int layerCount) {
        super();
        this.layerCount = layerCount;
        layers = new ArrayList<>();
        Object3D parent = this;
        Object3D current = null;
        // Uses the same chaining as the no-arg constructor. layerCount must be at least 1, or
        // every child method fails on layers.get(-1).
        for (int i = 0; i < this.layerCount; i++) {
            current = new Object3D();
            if (parent.equals(this)) {
                super.addChild(current);
            } else {
                parent.addChild(current);
            }
            layers.add(current);
            parent = current;
        }
    }

    public boolean hasBuild() {
        return built;
    }

    public Object3D getLayerAt(int index) {
        return layers.get(index);
    }

    public void addChildByTag(String tag, Object3D child) {
        // The tag is not checked for duplicates, so several children can share one tag, as the
        // double-plane planes all share plane.
        layers.get(layers.size() - 1).addChild(child);
        child.setName(tag);
    }

    public void addChildByName(String tag, Object3D child) {
        layers.get(layers.size() - 1).addChild(child);
        child.setName(tag);
    }

    @Override
    public void addChild(Object3D child) {
        layers.get(layers.size() - 1).addChild(child);
        // Overwrites any name the child already had with the empty string.
        child.setName("");
    }

    public Object3D getChildByTag(String tag) {
        return layers.get(layers.size() - 1).getChildByName(tag);
    }

    @Override
    public Object3D getChildByName(String name) {
        // Searches only the innermost layer, not the layer objects themselves.
        return layers.get(layers.size() - 1).getChildByName(name);
    }

    @Override
    public boolean removeChild(Object3D three) {
        return layers.get(layers.size() - 1).removeChild(three);
    }

    public boolean removeChild(String name) {
        Object3D three = getChildByName(name);
        if (three != null) {
            return layers.get(layers.size() - 1).removeChild(three);
        } else {
            return false;
        }
    }

    /**
     * Runs initModel and then initMaterial once; later calls return at once while built stays
     * true.
     */
    public void buildModel(ISource insSource) {
        if (!built) {
            initModel(insSource);
            initMaterial(insSource);
            built = true;
        }
    }

    /**
     * Creates only the meshes, not the materials, yet still sets built, so a later buildModel
     * skips initMaterial. Call buildModel first when materials are needed. Subclasses call this
     * before reading meshes.
     */
    public void updateModel(ISource insSource) {
        if (!built) {
            Log.i("cccc", "updateModel initModel");
            initModel(insSource);
            Log.i("cccc", "updateModel initModele");
            built = true;
        }
    }

    public boolean is3DModel() {
        return false;
    }

    public void deInit() {

    }

    /**
     * The texture's class picks the set: a StreamingTexture goes to the video materials and
     * anything else to the image materials. The materials must already be built and the texture
     * must be non-null, because its name is logged first.
     */
    public void updateTexture(ATexture texture) {
        Insta360Log.i("xym", "updateTexture:" + texture.getTextureName());
        if (texture instanceof StreamingTexture) {
            for (Material vMaterial : videoMaterials) {
                try {
                    // Clearing first leaves each material holding only this texture. A
                    // TextureException is printed, and the loop moves on to the next material.
                    vMaterial.getTextureList().clear();
                    vMaterial.addTexture(texture);
                } catch (ATexture.TextureException e) {
                    e.printStackTrace();
                }
            }

            // Mesh i takes material i, so the material array must be at least as long as meshes.
            for (int i = 0; i < meshes.length; i++) {
                Insta360Log.i("xym", "setMaterial mVideoMaterials");
                meshes[i].setMaterial(videoMaterials[i]);
            }

        } else {
            for (Material iMaterial : imageMaterials) {
                try {
                    iMaterial.getTextureList().clear();
                    iMaterial.addTexture(texture);
                } catch (ATexture.TextureException e) {
                    e.printStackTrace();
                }

            }

            for (int i = 0; i < meshes.length; i++) {
                Insta360Log.i("xym", "setMaterial mImageMaterials");
                meshes[i].setMaterial(imageMaterials[i]);
            }

        }

        this.texture = texture;
    }

    public abstract void initModel(ISource insSource);

    public abstract void initMaterial(ISource insSource);

}
