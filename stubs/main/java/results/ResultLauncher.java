// Replaces the activity-result library's launcher (outside code).
package results;

public interface ResultLauncher {
    void launch(Object input);
}
