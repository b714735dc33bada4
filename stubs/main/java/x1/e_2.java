// Replaces the Kotlin runtime's base of lambdas (outside code): it holds the lambda's arity.
package x1;

public abstract class e_2 {
    public final int arity;

    public e_2(int arity) {
        this.arity = arity;
    }
}
