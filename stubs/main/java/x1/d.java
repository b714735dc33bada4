// Replaces the Kotlin runtime's null checks (outside code) that the compiled app calls.
package x1;

public final class d {
    private d() {}

    /** A parameter that must not be null. */
    public static void e(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** An expression that must not be null. */
    public static void d(String name, Object value) {
        if (value == null) throw new NullPointerException(name + " must not be null");
    }

    public static void b(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /** A lateinit property read before it was set. */
    public static void g(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
