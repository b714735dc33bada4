package com.bradalio.node;

import android.net.Uri;

import w1.l_2;

final class ShareTarget$handleIntent$joined$1 extends x1.e_2 implements l_2 {
    public static final ShareTarget$handleIntent$joined$1 INSTANCE = new ShareTarget$handleIntent$joined$1(1);

    public ShareTarget$handleIntent$joined$1(int arity) {
        super(arity);
    }

    @Override
    public final Object c(Object o) {
        Uri uri = (Uri) o;
        x1.d.e("it", uri);
        String uri2 = uri.toString();
        x1.d.d("toString(...)", uri2);
        return uri2;
    }
}
