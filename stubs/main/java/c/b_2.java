// Replaces the activity-result library's callback (outside code).
package c;

public interface b_2 {
    void b(Object result);
}
