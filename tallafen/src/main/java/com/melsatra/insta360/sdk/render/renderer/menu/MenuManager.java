/*
 * Tracks a list of MenuPlanes and, on each onRender call, picks the one nearest the viewing
 * direction and drives its focus state. The view orientation is the first layer's orientation
 * multiplied by the model's orientation. A menu is picked only if its angle is below
 * MAX_ANGLE_FOR_SELECTED, which starts at 12. The previous pick is kept in lastMenu so it can be
 * unfocused when another menu or no menu wins. destroy nulls the scratch vectors and the list, so
 * no other method may be called after it.
 */
package com.melsatra.insta360.sdk.render.renderer.menu;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.rajawali3d.Object3D;
import org.rajawali3d.math.Quaternion;
import org.rajawali3d.math.vector.Vector3;

public class MenuManager {

    private MenuPlane lastMenu;
    private Vector3 mForwardVec = new Vector3();
    private Vector3 mHeadTranslation = new Vector3();
    /**
     * A copy-on-write list lets the loops here iterate while other code adds or removes menus,
     * without ConcurrentModificationException.
     */
    private List<MenuPlane> mMenus = Collections.synchronizedList(new CopyOnWriteArrayList<MenuPlane>());
    private double MAX_ANGLE_FOR_SELECTED = 12.0;

    public void setMaxAngle(double angle) {
        this.MAX_ANGLE_FOR_SELECTED = angle;
    }

    public void addMenu(MenuPlane menuPlane) {
        mMenus.add(menuPlane);
    }

    public void destroy() {
        mForwardVec = null;
        mHeadTranslation = null;
        for (MenuPlane i : mMenus) {
            i.release();
        }
        mMenus.clear();
        mMenus = null;
    }

    public void removeMenu(MenuPlane menuPlane) {
        mMenus.remove(menuPlane);
    }

    public void onRender(RenderModel model) {
        Quaternion quaternion = new Quaternion();
        quaternion.setAll(model.getLayerAt(0).getOrientation());
        quaternion.multiply(model.getOrientation());
        MenuPlane mesh = getLeastAngleMenu(quaternion);
        if (mesh != null) {
            mesh.foucs();
        }
        // The new pick is focused before the old one is unfocused. A menu that wins again gets
        // foucs on every call, and this is what advances its selection timer.
        if (lastMenu != null) {
            if (mesh == null || !lastMenu.equals(mesh)) {
                lastMenu.unfoucs();
            }
        }

        lastMenu = mesh;
    }

    public MenuPlane getLeastAngleMenu(Quaternion quaternion) {
        // The search starts at the limit and uses a strict comparison, so a menu exactly at the
        // limit is never picked, and on a tie the earlier menu in the list wins.
        double min_angle = MAX_ANGLE_FOR_SELECTED;
        MenuPlane meshObject = null;
        for (MenuPlane menu : mMenus) {
            // A copy is passed because lookingAtObjectAngle inverts and overwrites the quaternion
            // it receives.
            double cur_angle = lookingAtObjectAngle(menu, new Quaternion(quaternion));
            if (cur_angle < min_angle) {
                min_angle = cur_angle;
                meshObject = menu;
            }
        }

        return meshObject;
    }

    /**
     * Writes into the shared scratch vectors mForwardVec and mHeadTranslation, so calls must not
     * overlap.
     */
    public double lookingAtObjectAngle(Object3D object, Quaternion quaternion) {
        quaternion.inverse();
        quaternion.fromMatrix(quaternion.toRotationMatrix().rotate(Vector3.Axis.Z, 90));
        mForwardVec.setAll(0, 0, 1);
        mForwardVec.rotateBy(quaternion);
        mHeadTranslation.setAll(quaternion.toRotationMatrix().getTranslation());
        mHeadTranslation.subtract(object.getPosition());
        mHeadTranslation.normalize();
        return mHeadTranslation.angle(mForwardVec);
    }

}
