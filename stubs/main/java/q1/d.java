// Replaces the Kotlin standard library's joinTo (outside code).
package q1;

import w1.l_2;

public final class d {
    private d() {}

    /** Appends each element through transform, separated, between prefix and postfix; no limit, so truncated is never shown. */
    public static StringBuilder Q(Iterable<?> items, StringBuilder out, CharSequence separator, CharSequence prefix,
                                  CharSequence postfix, CharSequence truncated, l_2 transform) {
        out.append(prefix);
        boolean first = true;
        for (Object item : items) {
            if (!first) out.append(separator);
            first = false;
            out.append(transform != null ? (CharSequence) transform.c(item) : String.valueOf(item));
        }
        return out.append(postfix);
    }
}
