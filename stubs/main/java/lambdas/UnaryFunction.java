// Replaces the Kotlin runtime's one-argument function type used by the edge-to-edge set-up (outside code).
package lambdas;

public interface UnaryFunction {
    Object apply(Object value);
}
