// Replaces the Kotlin standard library's lastIndexOf (outside code): the index of the last dot, or -1.
package text;

public final class TextSearch {
    private TextSearch() {}

    public static int extensionIndex(String name) {
        return name.lastIndexOf('.');
    }
}
