/*
 * Creates sticker meshes. The overloads differ only in how size and orientation are given, and
 * they end in one of two builders. Each builder rejects resId -1, computes the half-diagonal
 * radius and makes a texture marked for recycling. It then builds an 800-radius, 100-segment
 * StickerModel, orients it and sets blending for premultiplied alpha. The Context overloads read
 * the pixel size from the resource without decoding pixels.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import com.melsatra.insta360.sdk.render.util.QuaternionUtils;

import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.math.Matrix4;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class StickerFactory {
    /**
     * Only the bounds are decoded, so no bitmap is allocated. The result is {width, height}, which
     * BitmapFactory reports as -1 each if the resource cannot be decoded.
     */
    public static int[] getImageOptions(Context context, int resId) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    public static StickerModel create(String textureName, int width, int height, int resId, float angle, Vector3 initOrientation,
                                      float rotation) {
        Log.i("StickerFactory", "resId:" + resId);
        if (resId == -1) {
            throw new RuntimeException("the resId is null!!!");
        }

        // Half the image diagonal in pixels: a 200 by 100 image gives sqrt(100*100 + 50*50), about
        // 111.8.
        float circleRadius = (float) Math.sqrt((width / 2.0) * (width / 2.0) + (height / 2.0) * (height / 2.0));
        // Rotates +Y onto initOrientation; the sticker cap is built around +Y, so its centre ends
        // up along initOrientation.
        Quaternion quaternion = Quaternion.createFromRotationBetween(Vector3.Y, initOrientation);
        Texture texture = new Texture(textureName, resId);
        texture.shouldRecycle(true);
        StickerModel stickerModel = new StickerModel(800.0F, 100, width,
                height, circleRadius, angle, rotation, texture);
        stickerModel.setOrientation(quaternion);
        stickerModel.setTransparent(true);
        stickerModel.setBlendingEnabled(true);
        stickerModel.setBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        return stickerModel;
    }

    public static StickerModel create(String textureName, int width, int height, int resId, float angle, Quaternion initOrientation,
                                      float rotation) {
        Log.i("StickerFactory", "resId:" + resId);
        if (resId == -1) {
            throw new RuntimeException("the resId is null!!!");
        }

        float circleRadius = (float) Math.sqrt((width / 2.0) * (width / 2.0) + (height / 2.0) * (height / 2.0));

        Vector3 front = Vector3.NEG_Z;
        Vector3 top = Vector3.Y;
        // camera2world first turns Y onto -Z; its matrix is then turned 180 degrees about Z and
        // read back into camera2world.
        Quaternion camera2world = Quaternion.createFromRotationBetween(top, front);
        Matrix4 cameraCoordinateSystem = camera2world.toRotationMatrix().rotate(Vector3.Axis.Z, 180);
        camera2world.fromMatrix(cameraCoordinateSystem);

        Texture texture = new Texture(textureName, resId);
        texture.shouldRecycle(true);
        StickerModel stickerModel = new StickerModel(800.0F, 100, width,
                height, circleRadius, angle, rotation, texture);

        // initOrientation's rotation matrix is left-multiplied onto that frame, and the product is
        // read back as a quaternion.
        Quaternion moveToCamera = camera2world.fromMatrix(camera2world.toRotationMatrix().leftMultiply(initOrientation.toRotationMatrix()));
        double[] localEulerAngles = QuaternionUtils.quaternion2euler(moveToCamera);
        // The Euler components are reordered: element 2 becomes the X angle, 0 the Y angle and 1
        // the Z angle. The final quaternion is built from -rX, rZ, rY.
        double rX = localEulerAngles[2];
        double rY = localEulerAngles[0];
        double rZ = localEulerAngles[1];

        Quaternion quaternion = QuaternionUtils.angleQuaternion(-rX, rZ, rY);
        stickerModel.setOrientation(quaternion);

        stickerModel.setTransparent(true);
        stickerModel.setBlendingEnabled(true);
        stickerModel.setBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        return stickerModel;
    }

    public static StickerModel create(Context context, String textureName, int resId) {
        // 0.5 is the default scale that StickerModel multiplies into the angle it measures from
        // the viewport.
        return create(context, textureName, resId, 0.5f);
    }

    public static StickerModel create(Context context, String textureName, int resId, float angle) {
        // The default direction -Y puts the sticker cap at the bottom of the sphere.
        return create(context, textureName, resId, angle, Vector3.NEG_Y);
    }

    public static StickerModel create(Context context, String textureName, int resId, float angle, Vector3 initOrientation) {
        int[] imageOptions = getImageOptions(context, resId);
        return create(textureName, imageOptions[0], imageOptions[1], resId, angle, initOrientation, 0f);
    }

    public static StickerModel create(Context context, String textureName, int resId, float angle, Vector3 initOrientation, float
            rotation) {
        int[] imageOptions = getImageOptions(context, resId);
        return create(textureName, imageOptions[0], imageOptions[1], resId, angle, initOrientation, rotation);
    }

}
