/*
 * Draws the source through a clamped bitmap shader into a same-size bitmap taken from Glide's
 * pool. Only the rounded rectangle is painted, so the margin band and the cut corners stay
 * transparent. One key string drives the disk-cache key, equals and hashCode together.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Glide transformation that rounds the image's corners, inset by margin px on every side. */
public class CornerTransform extends BitmapTransformation {
    /**
     * The value only enters the cache key; transform rounds all four corners whatever it is.
     */
    public enum Corners { ALL }

    private final int radius;
    private final int margin;
    private final Corners corners;

    public CornerTransform(int radius, int margin, Corners corners) {
        this.radius = radius;
        this.margin = margin;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Sized from the source, not from outWidth and outHeight. A 200x100 source with margin 8
        // gives a 200x100 result, painted only from 8 to 192 across and from 8 to 92 down.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the area outside the rounded rectangle shows through.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return result;
    }

    /**
     * Equal radius, margin and corners give equal keys, so Glide treats two such transforms as one
     * cached result.
     */
    private String key() {
        return "CornerTransform(" + radius + "," + margin + "," + corners + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
