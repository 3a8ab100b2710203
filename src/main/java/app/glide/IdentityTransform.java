/*
 * An image transformation that writes nothing into the cache digest and returns the resource it
 * receives, ignoring the context and target size. One stateless raw instance, TRANSFORM, serves
 * every resource type.
 */
package app.glide;

import androidx.annotation.NonNull;

import app.resource.ImageResource;
import app.transform.ImageTransformation;

import com.bumptech.glide.d_2;

import java.security.MessageDigest;

/**
 * {@link ImageTransformation} that returns the passed resource unchanged.
 *
 * @param <T> resource type.
 */
public final class IdentityTransform<T> implements ImageTransformation<T> {
    public static final IdentityTransform TRANSFORM = new IdentityTransform<>();

    @Override
    public void updateDigest(@NonNull final MessageDigest messageDigest) { }


    @NonNull
    @Override
    public ImageResource transform(@NonNull d_2 context, @NonNull
            ImageResource resource, final int outWidth, final int outHeight) {
        return resource;
    }
}
