/*
 * Kotlin function object that maps a Uri to its string form, failing with Kotlin's null-check
 * messages when given null.
 */
package com.bradalio.node;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UriToString extends Lambda implements Function1 {
    /**
     * One shared instance is enough because it keeps no state; arity 1 matches Function1.
     */
    public static final UriToString INSTANCE = new UriToString(1);

    public UriToString(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object o) {
        Uri uri = (Uri) o;
        Intrinsics.checkNotNullParameter(uri, "it");
        String uri2 = uri.toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
        return uri2;
    }
}
