// Replaces the support library's big-text notification style (outside code).
package B;

public final class j_2 {
    /** The big text. */
    public CharSequence f;

    public j_2(int unusedMask, boolean unusedMarker) {}
}
