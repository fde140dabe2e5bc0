package app.transform;

import android.content.Context;

import u4.k_2;

import w4.t_2;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged, whatever the context and requested size.
 */
public final class IdentityTransformation<T> implements k_2<T> {
    public static final k_2<?> IDENTITY = new IdentityTransformation<>();

    @Override
    public t_2<T> a(Context context, t_2<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest.
     */
    @Override
    public void b(MessageDigest messageDigest) {
    }
}
