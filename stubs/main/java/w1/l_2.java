// Replaces the Kotlin runtime's one-argument function type (outside code).
package w1;

public interface l_2 {
    Object c(Object value);
}
