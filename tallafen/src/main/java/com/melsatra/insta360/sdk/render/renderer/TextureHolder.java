/*
 * Keeps one ATexture together with the player delegate and frame listener that feed it, and
 * builds, swaps and tears down that texture. initTexture picks the texture kind from the source
 * type: a j for raw texture data, a g tied to the delegate's player for video and live streams,
 * and a Bitmap-backed Texture for image and bitmap sources. setDataSource sends a URI string to
 * the delegate's player, choosing the call by the URI's prefix. reloadTexture releases the current
 * texture's player side, builds the replacement, and only then retires the old texture. release
 * nulls the context, so setDataSource and IMAGE sources must be used before it.
 */
package com.melsatra.insta360.sdk.render.renderer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;

import com.melsatra.insta360.arutils.exception.SourceException;
import com.melsatra.insta360.arutils.source.ISource;
import com.melsatra.insta360.arutils.source.ImageSource;
import com.melsatra.insta360.arutils.source.TextureSource;
import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.player.PlayerDelegate;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;

import org.rajawali3d.materials.textures.ATexture;
import org.rajawali3d.materials.textures.ISurfacePlayer;
import org.rajawali3d.materials.textures.Texture;
import org.rajawali3d.materials.textures.TextureManager;
import org.rajawali3d.materials.textures.g;
import org.rajawali3d.materials.textures.j;

/**
 * TextureHolder:
 * 纹理及播放器的生命周期放在这里管理
 */
public class TextureHolder {
    private Context context;
    private PlayerDelegate playerDelegate;
    private ATexture texture;
    private SurfaceTexture.OnFrameAvailableListener frameListener;

    /**
     * The frame listener is only stored here; initTexture hands it to each g texture it builds for
     * video or live sources.
     */
    public TextureHolder(Context context, PlayerDelegate delegate, SurfaceTexture.OnFrameAvailableListener frameListener) {
        this.context = context;
        this.playerDelegate = delegate;
        this.frameListener = frameListener;
    }

    /**
     * Destroys the delegate first, then clears all five of its listeners so no late callback
     * reaches this holder, and passes a null frame listener to a g texture; the texture field
     * itself is kept.
     */
    public void release() {

        context = null;
        if (playerDelegate != null) {

            playerDelegate.destroy();
            playerDelegate.setOnPreparedListener(null);
            playerDelegate.setOnCompletionListener(null);
            playerDelegate.setOnSeekCompleteListener(null);
            playerDelegate.setOnErrorListener(null);
            playerDelegate.setOnStateChangedListener(null);

            if (texture instanceof g) {
                ((g) texture).a((SurfaceTexture.OnFrameAvailableListener) null);
            }

            // The surface is cleared before the player is removed from the delegate, and only when
            // one is set.
            if (playerDelegate.getPlayer() != null) {
                if (playerDelegate.getPlayer().getSurface() != null) {
                    playerDelegate.getPlayer().setSurface(null);
                }
                playerDelegate.setPlayer(null);
            }

        }
    }

    /************播放器有关*********/

    public void setDataSource(String uri) {

        if (uri.startsWith("Assets://")) {

            try {
                AssetFileDescriptor afd = context.getAssets()
                        .openFd(uri.replace("Assets://", ""));
                if (afd == null) {
                    return;
                }

                // Start offset and length are passed because an asset descriptor can point into a
                // larger file; the descriptor is closed once the player has been given it.
                playerDelegate.getPlayer()
                        .setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getLength());
                afd.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else if (uri.startsWith("Resources://")) {
            AssetFileDescriptor afd = context.getResources()
                    .openRawResourceFd(
                            Integer.parseInt(uri.replace("Resources://", "")));
            if (afd == null) {
                return;
            }

            playerDelegate.getPlayer().setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            try {
                afd.close();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        } else if (uri.toLowerCase().startsWith("file://")) {
            playerDelegate.getPlayer().setDataSource(context, Uri.parse(uri));
        } else {
            playerDelegate.getPlayer().setDataSource(uri);
        }
    }

    /**
     * Marks the texture for recycling and frees what backs it: a Texture's bitmap is recycled,
     * while for a g texture the player's surface is cleared, the player destroyed and then
     * initPlayer called so the delegate can feed a later texture.
     */
    public void recycleTexture() {
        if (texture != null) {
            texture.shouldRecycle(true);
            if (texture instanceof Texture) {
                Bitmap out = ((Texture) texture).getBitmap();
                if (out != null)
                    out.recycle();
            } else if (texture instanceof g) {
                if (playerDelegate.getPlayer() != null) {
                    playerDelegate.getPlayer().setSurface(null);
                    playerDelegate.getPlayer().destroy();
                }
                playerDelegate.getPlayer().initPlayer();
            }

        }
    }

    public PlayerDelegate getPlayerDelegate() {
        return playerDelegate;
    }

    /**
     * The old texture is captured before releaseTexture and initTexture replace the field, and is
     * removed from the TextureManager only after its replacement has been built.
     */
    public void reloadTexture(Insta360PanoRenderer renderer, ISource source) throws SourceException {
        ATexture old = texture;
        releaseTexture();
        initTexture(renderer, source);
        old.shouldRecycle(true);
        TextureManager.getInstance().removeTexture(old);
    }

    /**
     * Texture instances are only logged here. Every other texture is cast to g, unhooked from the
     * player and frame listener, and the player's surface is cleared, the player destroyed and
     * initPlayer called, so the same delegate can serve the texture initTexture builds next.
     */
    protected void releaseTexture() {
        if (texture instanceof Texture) {
            Insta360Log.i("xym", "releaseTexture bitmap");
        } else {
            Insta360Log.i("xym", "releaseTexture destroy player");
            ((g) texture).a((ISurfacePlayer) null);
            ((g) texture).a((SurfaceTexture.OnFrameAvailableListener) null);
            playerDelegate.getPlayer().setSurface(null);
            if (playerDelegate.getPlayer() != null) {
                playerDelegate.getPlayer().destroy();
                Insta360Log.i("xym", "releaseTexture destroy");

            }
            playerDelegate.getPlayer().initPlayer();
        }
    }

    public void setTexture(ATexture texture) {
        this.texture = texture;
    }


    /**
     * Texture names are a type prefix plus the renderer id, so renderer id 3 gives "image_3" or
     * "movie_3". A null source returns with the current texture unchanged; a type without a case
     * is logged and raises SourceException with code 103.
     */
    public void initTexture(Insta360PanoRenderer renderer, ISource source) throws SourceException {
        if (source == null)
            return;
        switch (source.getType()) {
            case TEXTURE:
                TextureSource textureSource = (TextureSource) source;
                texture = new j("image_" + renderer.getId(),
                        textureSource.getData(),
                        textureSource.getWidth(), textureSource.getHeight());
                break;
            case LIVE_STREAM:
            case VIDEO:
                // Video and live stream share this case: the texture is given the delegate's
                // current player and the stored frame listener.
                texture = new g("movie_" + renderer.getId(),
                        playerDelegate.getPlayer(), frameListener);
                break;

            case IMAGE:
                ImageSource imageSource = (ImageSource) source;
                Bitmap bm = imageSource.getBitmapByUrl(context);
                texture = new Texture("image_" + renderer.getId(), bm);
                break;
            case BITMAP:
                // The data of a BITMAP source must be a Bitmap; any other type makes this cast
                // throw ClassCastException.
                bm = (Bitmap) source.getData();
                texture = new Texture("image_" + renderer.getId(), bm);
                break;

            default:
                Insta360Log.e("xym", "unknown type : " + source.getData().toString());
                throw new SourceException(103, source);
        }
    }

    /**
     * Calls b() only for a g texture, and only while the delegate reports that it is playing.
     */
    public void updateStreamingTexture() {
        if (texture instanceof g && playerDelegate != null) {
            if (playerDelegate.isPlaying()) {
                ((g) texture).b();
            }
        }
    }

    public ATexture getTexture() {
        return texture;
    }
}
